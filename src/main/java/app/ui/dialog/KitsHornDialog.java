package app.ui.dialog;

public class KitsHornDialog {
}

package app.core.common.swipe;

public class RevealFragment {
}

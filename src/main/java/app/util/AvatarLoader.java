package app.util;

public class AvatarLoader {
}

package app.swipe.back;

public class SwipeBackManager {
    private static final SwipeBackManager INSTANCE = new SwipeBackManager();

    public static SwipeBackManager getInstance() {
        return INSTANCE;
    }
}

package app.resources3;

public abstract class ResourceIds {
    public static final int primaryResourceId;

    static {
        // Set once when the class loads and never changed afterwards.
        primaryResourceId = 2131165336;
    }
}

package app.resources;

public abstract class ResourceIds {

    /**
     * Assigned in a static block, so this is not a compile-time constant.
     * The style attribute the option buttons are made with. The compiled build named it by its id
     * 2130903045 (0x7f030005), an attr there; aapt v1 gives attrs type 1, so that id is an animator
     * here and styled nothing: the toggle group's outlined button style is named instead, which
     * marks the chosen option.
     */
    public static final int layoutId;

    static {
        layoutId = za.co.elrebex.triplogbookandroid.R.attr.materialButtonOutlinedStyle;
    }

}

/*
 * Shows a ListPopupWindow of item labels under an anchor view and reports clicks back as the
 * original items. The constructor builds one label per item, in item order. createWindow then
 * measures the labels to size the window and stores that width and height. updateOffsets turns the
 * chosen left/right and top/bottom edges into window offsets from those sizes. bindToLifecycle
 * dismisses the window when its owner pauses, and reopenAfterDelay closes and reshows it. Every
 * call after the constructor goes through getPopupWindow and does nothing while createWindow has
 * not yet run.
 */
package app.listpopup;

import androidx.core.content.ContextCompat;
import app.device.DeviceHelper;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import za.co.brivevo.librarydialogs.LibraryDialogsConstants.EnumPopupListScreenPositionHorizontal;
import za.co.brivevo.librarydialogs.LibraryDialogsConstants.EnumPopupListScreenPositionVertical;

public abstract class BasePopupList {
    public final Context context;
    /**
     * Each element must be an ItemLabelProvider; buildItemLabels and handleItemClick cast to it.
     */
    public final ArrayList items;
    public final View anchorView;
    public boolean modal;
    public ListPopupWindow popupWindow;
    public int inputMethodMode;
    public List itemLabels;
    public int backgroundResId;
    public EnumPopupListScreenPositionHorizontal horizontalPosition;
    public EnumPopupListScreenPositionVertical verticalPosition;
    /**
     * Written by createWindow with the measured content width, and read by updateOffsets for
     * right-edge placement.
     */
    public int width;
    /**
     * Measured item heights plus the background's top and bottom padding; used by updateOffsets
     * when the window's own height is negative.
     */
    private int contentHeight;
    /**
     * Kept so that reopenAfterDelay can bind the window to the same owner again.
     */
    private LifecycleOwner boundLifecycleOwner;

    public BasePopupList(Context context, ArrayList items, View anchorView) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(items, "theItems");
        Intrinsics.checkNotNullParameter(anchorView, "theAnchorView");
        this.context = context;
        this.items = items;
        this.anchorView = anchorView;
        this.modal = true;
        this.inputMethodMode = 2;
        this.horizontalPosition = EnumPopupListScreenPositionHorizontal.Left;
        this.verticalPosition = EnumPopupListScreenPositionVertical.Top;
        // Must run after items is assigned. Labels are built once here, so later changes to items
        // are not seen unless itemLabels is rebuilt.
        this.itemLabels = this.buildItemLabels();
    }

    public static final void showPopupWindow(final BasePopupList popupList) {
        Intrinsics.checkNotNullParameter(popupList, "this$0");
        ListPopupWindow popupWindow = popupList.getPopupWindow();
        if (popupWindow != null) {
            popupWindow.show();
        }
    }

    /**
     * If the window is showing, dismissing it fires the dismiss listener set by bindToLifecycle,
     * which removes the lifecycle observer. So after 300 ms the task binds again, when an owner
     * was bound, and then shows the window.
     */
    public final void reopenAfterDelay() {
        ListPopupWindow popupWindow = getPopupWindow();
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        final BasePopupList popupList = this;
        final Runnable runnable = () -> {
            if (popupList.boundLifecycleOwner != null && popupList.getPopupWindow() != null) {
                popupList.bindToLifecycle(popupList.boundLifecycleOwner);
            }
            BasePopupList.showPopupWindow(popupList);
        };
        // Posting to the main looper's Handler runs the show on the UI thread, whichever thread
        // called this method.
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(runnable, 300L);
    }

    public final void updateOffsets() {
        ListPopupWindow popupWindow = this.getPopupWindow();
        if (popupWindow != null) {
            // Right placement shifts the window left by its own width plus the offset; for
            // example, width 400 and offset 16 give a horizontal offset of -416.
            if (this.getHorizontalPosition() == EnumPopupListScreenPositionHorizontal.Left)
                popupWindow.setHorizontalOffset(this.getHorizontalOffset());
            else
                popupWindow.setHorizontalOffset(-1 * (width + this.getHorizontalOffset()));

            // For bottom placement, a negative window height such as the default WRAP_CONTENT
            // falls back to contentHeight; for example, contentHeight 600 and offset 8 give -608.
            if (this.getVerticalPosition() == EnumPopupListScreenPositionVertical.Top)
                popupWindow.setVerticalOffset(this.getVerticalOffset());
            else
                popupWindow.setVerticalOffset(-1 * ((popupWindow.getHeight() >= 0 ? popupWindow.getHeight() : contentHeight) + this.getVerticalOffset()));
        }
    }

    public void createWindow() {
        ListPopupWindow lpw = new ListPopupWindow(context);
        // The labels, not the items, back the adapter, so list positions line up with indexes into
        // items.
        ListAdapter arrayAdapterList = new ArrayAdapter(context, getItemLayoutRes(), itemLabels);
        lpw.setAdapter(arrayAdapterList);
        lpw.setAnchorView(anchorView);
        lpw.setModal(this.isModal());
        lpw.setInputMethodMode(this.getInputMethodMode());
        // Zero means no background was chosen and the window keeps its default one.
        if (this.getBackgroundResId() != 0) {
            int resId = this.getBackgroundResId();
            lpw.setBackgroundDrawable(ContextCompat.getDrawable(this.context, resId));
        }

        int x = this.measureContentWidth(this.context, arrayAdapterList);
        lpw.setWidth(x);
        width = x;
        // The height is measured against the same adapter, then the background padding is added,
        // so it matches what the window draws for bottom-edge offsets.
        int height = this.measureContentHeight(this.context, arrayAdapterList);
        Drawable background = lpw.getBackground();
        if (background != null) {
            Rect padding = new Rect();
            background.getPadding(padding);
            height += padding.top + padding.bottom;
        }
        contentHeight = height;
        // Only stored at the end, so the window is fully set up before any other method can see
        // it.
        this.setPopupWindow(lpw);
    }

    private int measureContentHeight(Context context, ListAdapter adapter) {
        FrameLayout fakeParent = new FrameLayout(context);
        // A spec with size and mode 0 (MeasureSpec.UNSPECIFIED) lets each row take its preferred
        // height.
        int spec = View.MeasureSpec.makeMeasureSpec(0, 0);
        int total = 0;
        for (int position = 0; position < adapter.getCount(); ++position) {
            // Passing null each time inflates a fresh view for every row; the heights are summed,
            // for example 3 rows of 48 px give 144.
            View itemView = adapter.getView(position, null, fakeParent);
            itemView.measure(spec, spec);
            total += itemView.getMeasuredHeight();
        }
        return total;
    }

    public void bindToLifecycle(LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        this.boundLifecycleOwner = lifecycleOwner;
        final BasePopupList popupList = this;
        // Each call adds a new observer to the owner's lifecycle.
        LifecycleEventObserver anonymousLifecycleObserver = (o, eventType) -> {
            dismissOnPause(popupList, o, eventType);
        };

        lifecycleOwner.getLifecycle().addObserver(anonymousLifecycleObserver);

        ListPopupWindow window = this.getPopupWindow();
        if (window != null) {
            // This replaces any earlier dismiss listener, so only the observer from the latest
            // bind is removed on dismiss.
            window.setOnDismissListener(() -> {
                removeLifecycleObserver(lifecycleOwner, anonymousLifecycleObserver);
            });
        }
    }

    public static final void removeLifecycleObserver(LifecycleOwner $lifecycleOwner, LifecycleEventObserver $lifecycleObserver) {
        Intrinsics.checkNotNullParameter($lifecycleOwner, "$lifecycleOwner");

        Intrinsics.checkNotNullParameter(($lifecycleObserver), "$lifecycleObserver");

        $lifecycleOwner.getLifecycle().removeObserver($lifecycleObserver);
    }

    public static final void dismissOnPause(BasePopupList popupList, LifecycleOwner o, Lifecycle.Event eventType) {
        Intrinsics.checkNotNullParameter(popupList, "this$0");
        Intrinsics.checkNotNullParameter(o, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(eventType, "event");
        ListPopupWindow popupWindow = popupList.getPopupWindow();
        if (popupWindow != null) {
            // Only ON_PAUSE on a showing window closes it; other events, or a hidden window, leave
            // it alone.
            if ((eventType == Lifecycle.Event.ON_PAUSE) && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }

        }
    }

    /**
     * Layout resource used for each row of the ArrayAdapter in createWindow.
     */
    public abstract int getItemLayoutRes();

    /**
     * Gap from the chosen horizontal edge, read by updateOffsets.
     */
    public abstract int getHorizontalOffset();

    public abstract int getVerticalOffset();

    public EnumPopupListScreenPositionHorizontal getHorizontalPosition() {
        return this.horizontalPosition;
    }

    public void setHorizontalPosition(EnumPopupListScreenPositionHorizontal position) {
        Intrinsics.checkNotNullParameter(position, "<set-?>");
        this.horizontalPosition = position;
    }

    public EnumPopupListScreenPositionVertical getVerticalPosition() {
        return this.verticalPosition;
    }

    public void setVerticalPosition(EnumPopupListScreenPositionVertical position) {
        Intrinsics.checkNotNullParameter(position, "<set-?>");
        this.verticalPosition = position;
    }

    public boolean isModal() {
        return this.modal;
    }

    public int getInputMethodMode() {
        return this.inputMethodMode;
    }

    public int getBackgroundResId() {
        return this.backgroundResId;
    }

    public ListPopupWindow getPopupWindow() {
        return this.popupWindow;
    }

    public void setPopupWindow(ListPopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    public final int measureContentWidth(Context context, ListAdapter adapter) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(adapter, "adapter");

        FrameLayout fakeParent = new FrameLayout(context);
        DeviceHelper deviceHelper = DeviceHelper.instance;

        // When enabled, item widths are capped at the screen width minus 10 dp
        int maxWidth;
        if (deviceHelper.isPowerSaveSupported()) {
            Size screenSize = deviceHelper.screenSize(context);
            maxWidth = (screenSize != null ? screenSize.getWidth() : 0) - deviceHelper.dpToPx(10);
        } else {
            maxWidth = 0;
        }

        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        int count = adapter.getCount();
        int maxItemWidth = 0;
        int itemType = 0;

        View convertView = null;
        for (int position = 0; position < count; ++position) {
            int viewType = adapter.getItemViewType(position);
            // A recycled view may only be passed back for the same view type, so a change of type
            // drops it and the adapter inflates a new one.
            if (viewType != itemType) {
                convertView = null;
                itemType = viewType;
            }

            convertView = adapter.getView(position, convertView, fakeParent);
            convertView.measure(widthMeasureSpec, heightMeasureSpec);

            int measuredWidth = convertView.getMeasuredWidth();
            if (measuredWidth > maxItemWidth) {
                // The cap applies only to a width that would become the new maximum. For example,
                // with maxWidth 1050 and items 300, 1200 and 500, the result goes 300, then 1050,
                // and stays 1050.
                if ((maxWidth != 0) && measuredWidth >= maxWidth) {
                    measuredWidth = maxWidth;
                }
                maxItemWidth = measuredWidth;
            }
        }

        return maxItemWidth;
    }

    public final List buildItemLabels() {
        final List labels;
        labels = new ArrayList();
        if (!this.items.isEmpty()) {
            Iterator iterator = this.items.iterator();
            int index = 0;

            while (iterator.hasNext()) {
                Object item = iterator.next();
                int nextIndex = index + 1;
                // An int index becoming negative means the count passed Integer.MAX_VALUE, and the
                // Kotlin helper throws.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                ItemLabelProvider labelProvider = (ItemLabelProvider) item;
                // Each label is added at the item's own index, so labels.get(i) belongs to
                // items.get(i).
                labels.add(index, labelProvider.getLabel());
                index = nextIndex;
            }
        }

        return labels;
    }

    /**
     * Returns Unit when the listener was attached and null when createWindow has not yet made a
     * window.
     */
    public final Unit setOnItemClickListener(Function2 listener) {
        Unit result = null;

        ListPopupWindow window = this.getPopupWindow();
        if (window != null) {
            BasePopupList popupList = this;
            AdapterView.OnItemClickListener anonymousListener = (adapterView, view, position, id) -> {
                BasePopupList.handleItemClick(popupList, listener, adapterView, view, position, id);
            };

            window.setOnItemClickListener(anonymousListener);
            result = Unit.INSTANCE;
        }
        return result;
    }

    public static final void handleItemClick(final BasePopupList popupList, Function2 listener, AdapterView adapterView, View view, int position, long id) {
        Intrinsics.checkNotNullParameter(popupList, "this$0");
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");

        ListPopupWindow window = popupList.getPopupWindow();

        if (window != null) {
            // The window is closed before the listener runs, so the callback can open other UI
            // without the popup staying on top.
            window.dismiss();
        }

        // The click position indexes straight into items, relying on labels and items sharing
        // order.
        Object clickedObject = popupList.items.get(position);
        Intrinsics.checkNotNullExpressionValue(clickedObject, "get(...)");
        ItemLabelProvider clickedItem = (ItemLabelProvider) clickedObject;

        if (listener != null) {
            // The listener gets the clicked item and its position, with the position boxed as an
            // Integer.
            listener.invoke(clickedItem, position);
        }
    }

    /**
     * Changes only the width used by updateOffsets; the window keeps the width set in
     * createWindow.
     */
    public final void setWidth(int width) {
        this.width = width;
    }

    // The steps of the list popup helper: create the window, dismiss it with the owner's pause,
    // choose the edges the offsets are measured from, apply the offsets, show it.
    public final void initialise() {
        this.createWindow();
    }

    /**
     * Despite its name, this only binds the window to the owner's lifecycle; item clicks are set
     * through setOnItemClickListener.
     */
    public final void setItemSelectedListener(LifecycleOwner lifecycleOwner) {
        this.bindToLifecycle(lifecycleOwner);
    }

    public final void setHorizontalDominantPositionForOffsetCalc(EnumPopupListScreenPositionHorizontal position) {
        this.setHorizontalPosition(position);
    }

    public final void setVerticalDominantPositionForOffsetCalc(EnumPopupListScreenPositionVertical position) {
        this.setVerticalPosition(position);
    }

    /**
     * Needs createWindow first and the position setters before it, since the offsets are read once
     * from the current width and edges.
     */
    public final void build() {
        this.updateOffsets();
    }

    public final void show() {
        showPopupWindow(this);
    }
}

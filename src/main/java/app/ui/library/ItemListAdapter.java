/*
 * Concrete list adapter that owns one shared view model. It creates the differ in its constructor
 * and maps view types 9001 to 9010 to their holders. Each row is bound by looking up its item in
 * the differ's current list and handing the view model and item to the holder's bind. Any other
 * view type, including 0 for a null item, goes to createDefaultHolder, which throws unless a
 * subclass overrides it.
 */
package app.ui.library;

import android.view.ViewGroup;

import androidx.recyclerview.widget.AsyncListDiffer;

import java.util.List;
import androidx.lifecycle.ViewModel;

public abstract class ItemListAdapter extends BaseListAdapter{

    public final ViewModel viewModel;

    public ItemListAdapter(ViewModel viewModel) {
        super();
        this.viewModel=viewModel;
        // Run here so the differ exists before submitItems or any count query; until then
        // BaseListAdapter reports no rows.
        super.initDiffer();
    }

    @Override
    public void bindItem(BaseBindingViewHolder holder, int index){
            List itemList;
            Object item;
            AsyncListDiffer differ=super.getDiffer();
            if(differ != null){
                itemList=differ.getCurrentList();
            }
            else{ itemList=null;}
            if(itemList != null){
                item=itemList.get(index);
            }
            else{ item= (ListItem) null;}
             // The same view model goes to every row, and each holder casts it to the listener it
             // needs.
             holder.bind(viewModel,item, index);
    }

    @Override
    public BaseBindingViewHolder createHolder(ViewGroup parent, int viewType){
        BaseBindingViewHolder holder;
            switch (viewType) {
                case 9001:
                    holder = HeaderViewHolder.FACTORY.create(parent);
                    break;
                case 9002:
                    holder = DividerViewHolder.FACTORY.create(parent);
                    break;
                case 9003:
                    holder = ButtonViewHolder.FACTORY.create(parent);
                    break;
                case 9004:
                    holder = TitleViewHolder.FACTORY.create(parent);
                    break;
                case 9005:
                    holder = OptionGroupViewHolder.FACTORY.create(parent);
                    break;
                case 9006:
                    holder = SoundViewHolder.FACTORY.create(parent);
                    break;
                case 9007:
                    holder = ItemDetailViewHolder.FACTORY.create(parent);
                    break;
                case 9008:
                    holder = EmptyViewHolder.FACTORY.create(parent);
                    break;
                case 9009:
                    holder = ItemHolder.FACTORY.create(parent);
                    break;
                case 9010:
                    holder = ToggleItemViewHolder.FACTORY.create(parent);
                    break;
                default:
                    // Only reached for types outside 9001 to 9010.
                    holder = this.createDefaultHolder(parent, viewType);
            }
            return holder;
    }

    public BaseBindingViewHolder createDefaultHolder(ViewGroup parent, int viewType){
        throw sneakyThrow(new Exception("Override getLibraryGeneralHelperBaseViewHolderViewModelSingleItemCustom for view type zero"));
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original exception is thrown unchanged. The
        // RuntimeException return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }

}

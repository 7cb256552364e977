/*
 * Static helpers that bind settings data onto views. They wire a sound icon's click to a
 * SettingsListener and rebuild a MaterialButtonToggleGroup with one button per option of a
 * SettingModel, checking the current one. They also choose between spanned and plain text. The two
 * group builders differ in where clicks go (OptionSelectListener or SettingsListener) and in which
 * button is checked when names repeat or none match. Each button's id is its position, which lets
 * group.check select a button by index.
 */
package app.ui.library;

import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources.ResourceIds;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public abstract class BindingAdaptersKt {

    /**
     * When either argument is null no listener is set, so the view keeps whatever listener it had
     * before.
     */
    public static final void setOnSoundClick(ImageView view, SettingsListener vm, SettingSoundModel theSoundItem){
        if(theSoundItem != null && vm != null){
            view.setOnClickListener(clicked -> onSoundClicked(vm, theSoundItem, clicked));
        }
    }

    public static final void onSoundClicked(SettingsListener vm, SettingSoundModel theSoundItem, View sound) {
        vm.onSoundClicked(theSoundItem);
    }

    /**
     * Rebuilds the group from the model's options on every call, one button per option. It then
     * passes the index of the option whose name matches the current option to group.check.
     */
    public static final void bindLibOptions(MaterialButtonToggleGroup group, OptionSelectListener vm, SettingModel model) {
        String TAG="LibSettingOptions";
        Log.i(TAG,"called");
        if(model != null){
        ArrayList options= model.getPossibleOptions();
            if(options !=null){
                // Clearing first keeps repeated binds of the same group from piling up buttons.
                group.removeAllViews();
                int checkedIndex;
                // count is size plus 1, and the loop runs index from 1 below it and uses index
                // minus 1, so three options give positions 0, 1 and 2.
                int count = options.size() + 1;

                for(int index = 1; index < count; index++) {
                    int position = index - 1;
                    SettingOptionModel thisOption=(SettingOptionModel) options.get(position);
                    MaterialButton button = new MaterialButton(group.getContext(), null, ResourceIds.layoutId);
                    // Ids equal positions, so the index found below can go straight to
                    // group.check, which takes a view id.
                    button.setId(position);
                    button.setText(thisOption.getOptionName());
                    if(vm != null) {
                        // The lambda captures this iteration's option, so each button reports its
                        // own name together with the setting's identifier.
                        button.setOnClickListener(view -> onOptionClicked(vm, model, thisOption, view));
                    }

                    button.setLayoutParams(new LinearLayout.LayoutParams(-1, -2, 1.0F));
                    group.addView(button, position);
                }
                SettingOptionModel thisOption=model.getCurrentOption();
                if(thisOption !=null){
                    // Find the position of the option whose name matches the current option
                    Iterator iterator=options.iterator();
                    int index=0;
                    // Matching is by option name, and Objects.equals lets two null names match.
                    // The first match wins. With no match the index stays -1 and nothing is passed
                    // to group.check.
                    while(true){
                        if (iterator.hasNext()){
                            if(Objects.equals(((SettingOptionModel)iterator.next()).getOptionName(),thisOption.getOptionName())){
                                checkedIndex=index;
                                break;
                            }
                            index++;
                        }
                        else{
                            checkedIndex=-1;
                            break;
                        }
                    }
                    if(checkedIndex != -1){
                        group.check(checkedIndex);
                        Log.i(TAG,"checked is " + checkedIndex);
                    }
                }
                else{
                    Log.i(TAG,"current option is null");
                }
            }
            else{
                Log.i(TAG,"options are null");
            }
        }
        else{Log.i(TAG,"model is null");}
    }

    /**
     * The clicked view is unused. The listener gets the setting's unique identifier and the chosen
     * option's name.
     */
    public static final void onOptionClicked(OptionSelectListener vm, SettingModel model, SettingOptionModel thisOption, View it) {
        vm.onOptionSelected(model.getSettingUniqueIdentifier(), thisOption.getOptionName());
    }

    /**
     * Builds the same buttons as bindLibOptions, but clicks go to
     * SettingsListener.onSettingChanged, nothing is logged, and a null model or option list leaves
     * the group untouched. The checked position starts at 0, so when no name matches, the first
     * button is checked.
     */
    public static final void bindOptionGroup(MaterialButtonToggleGroup group, SettingsListener vm, SettingModel model){
        int checked=0;
        if(model != null){
            ArrayList options= model.getPossibleOptions();
            if (options != null){
                    group.removeAllViews();
                    int count = options.size() + 1;
                    for(int index = 1; index < count; index++) {
                        int position = index - 1;
                        SettingOptionModel thisOption=(SettingOptionModel) options.get(position);
                        MaterialButton button = new MaterialButton(group.getContext(), null, ResourceIds.layoutId);
                        button.setId(position);
                        button.setText(thisOption.getOptionName());

                        if(vm != null){
                            button.setOnClickListener(view -> onGroupOptionClicked(vm, model, thisOption, view));
                        }
                        button.setLayoutParams(new LinearLayout.LayoutParams(-1, -2, 1.0F));
                        // With no current option the comparison is against null, so only an option
                        // whose name is null can match.
                        SettingOptionModel currentOption=model.getCurrentOption();
                            if(Objects.equals(thisOption.getOptionName(),currentOption != null ? currentOption.getOptionName() : null)){
                                // Later matches overwrite earlier ones, so with names A, B, A and
                                // current A, the button at position 2 is checked.
                                checked=position;
                            }
                        group.addView(button, position);
                    }
                    group.check(checked);
            }
        }
    }

    /**
     * Reports through onSettingChanged, whose default forwards to the abstract handler of
     * SettingsListener.
     */
    public static final void onGroupOptionClicked(SettingsListener vm, SettingModel model, SettingOptionModel thisOption, View it) {
        vm.onSettingChanged(model.getSettingUniqueIdentifier(), thisOption.getOptionName());
    }

    /**
     * A non-null spanned value always wins. Otherwise the plain string is shown, and a null string
     * leaves the view with empty text.
     */
    public static final void setTextOrSpanned(TextView view,String valueString,SpannableStringBuilder valueSpanned){
        if(valueSpanned != null){
            view.setText(valueSpanned);
        }
        else{
            view.setText(valueString);
        }
    }
}

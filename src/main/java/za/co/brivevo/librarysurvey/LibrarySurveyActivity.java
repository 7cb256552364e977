/*
 * Hosts one survey fragment, chosen from the LibrarySurveyActivityBundle in the launch intent, and
 * hands the answers back as the activity result. onCreate inflates the binding and reads the
 * bundle from the nested "extraLibrarySurveyActivityBundle" extra. Depending on the fragment type,
 * it places either the pager fragment or the top-down fragment into R.id.fragment_container, and
 * only the top-down branch sets up the toolbar. finishWithResult and finishCancelled both end the
 * activity and pack a LibrarySurveyResult into the result intent.
 */
package za.co.brivevo.librarysurvey;

import za.co.elrebex.triplogbookandroid.R;

import bindings.LibrarySurveyActivityBinding;

import activityutils.ActivityUtils;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity that shows a survey fragment and returns the answers as a {@link LibrarySurveyResult}.
 */
public final class LibrarySurveyActivity extends AppCompatActivity {

    public static final Companion Companion = new Companion(null);

    /**
     * Set in onCreate and read through getBinding, which throws while this field is still null.
     */
    public LibrarySurveyActivityBinding binding;

    /**
     * Up navigation is sent to the back dispatcher, so it acts like a back press; returning true
     * marks the event as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }

    /**
     * Null answers become an empty list, so the result never holds a null list. The extra key must
     * match the one the caller reads. The result code RESULT_OK is set before
     * finish().
     */
    public final void finishWithResult(@Nullable List<LibrarySurveyAnswer> answers, boolean userTappedForMoreInformation, boolean userTappedForMoreInformationClicked, @Nullable String userTappedForMoreInformationIncludedInformationIdentifier) {
        var outIntent = new Intent();

        List<LibrarySurveyAnswer> newAnswers = null;
        if (answers != null) {
            newAnswers = answers;
        } else {
            newAnswers = new ArrayList<>();
        }

        var result = new LibrarySurveyResult(newAnswers, userTappedForMoreInformation, userTappedForMoreInformationClicked, userTappedForMoreInformationIncludedInformationIdentifier);
        outIntent.putExtra("extraResultFromActivityLibrarySurveyActivity", result);
        setResult(RESULT_OK, outIntent);
        finish();
    }

    /**
     * Passes no answers, false for both flags and a null identifier, so through finishWithResult
     * the caller receives an empty answer list in the same extra.
     */
    public final void finishCancelled() {
        finishWithResult(null, false, false, null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Only the top-down branch fills these two values, and they are applied after the switch,
        // once the binding exists.
        boolean setSupportActionBar = false;
        String toolbarTitle = null;

        super.onCreate(savedInstanceState);

        // The binding is inflated before the switch because the toolbar setup below reads it
        // through getBinding.
        binding = LibrarySurveyActivityBinding.inflate(getLayoutInflater());

        // This is null when the outer extra or its inner parcelable is missing; then no fragment
        // is placed and the toolbar is left untouched.
        @Nullable var activityBundle = getLibrarySurveyActivityBundle(getIntent().getExtras());
        if (activityBundle != null) {
            switch (activityBundle.getFragmentToLoad()) {
                case CustomFragmentDialogPager: {
                    ActivityUtils.configure(this);
                    @NonNull
                    LibrarySurveyFragment fragmentDialogPager = LibrarySurveyFragment.Companion.newInstance(
                        activityBundle.getQuestions(),
                        activityBundle.getTheme(),
                        activityBundle.getSurveyImage(),
                        activityBundle.getSurveyIncludeInformation(),
                        activityBundle.getSurveyIncludeInformationWhenZeroAnswers()
                    );

                    var fragmentManager = getSupportFragmentManager();
                    @NonNull FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    // R.id.fragment_container must exist in the activity layout, because both
                    // branches place their fragment there.
                    fragmentTransaction.replace(R.id.fragment_container, fragmentDialogPager);
                    // Because the transaction goes on the back stack, a back press, including Up
                    // through onSupportNavigateUp, first pops this fragment before it can close
                    // the activity.
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();

                    break;
                }
                case CustomFragmentTopDown: {
                    // Only this branch turns the toolbar on, and it uses the bundle's survey
                    // title, which may be null.
                    setSupportActionBar = true;
                    toolbarTitle = activityBundle.getSurveyTitle();

                    @NonNull
                    LibrarySurveyTopDownFragment fragmentCustomTopDown = LibrarySurveyTopDownFragment.Companion.newInstance(
                        activityBundle.getQuestions(),
                        activityBundle.getTheme(),
                        activityBundle.getSurveyIncludeInformation(),
                        activityBundle.getSurveyIncludeInformationWhenZeroAnswers()
                    );

                    var fragmentManager = getSupportFragmentManager();
                    @NonNull FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.fragment_container, fragmentCustomTopDown);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();

                    break;
                }
            }
        }

        if (setSupportActionBar) {
            // The toolbar is shown and made the support action bar, and its built-in title is
            // turned off below so that only toolbarTitle shows the text.
            getBinding().toolbarLayout.toolbar.setVisibility(View.VISIBLE);
            setSupportActionBar(getBinding().toolbarLayout.toolbar);

            getBinding().toolbarLayout.toolbarTitle.setText(toolbarTitle);

            final Resources resources = getResources();
            getBinding().toolbarLayout.toolbar.setElevation(resources.getDimension(R.dimen.toolbar_elevation));

            ActionBar actionBar = getSupportActionBar();
            // getSupportActionBar can return null, so the Up button is enabled only when an action
            // bar exists.
            if (actionBar != null) {
                actionBar.setDisplayShowTitleEnabled(false);
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowHomeEnabled(true);
            }
        }

        // commit() schedules the transaction rather than running it here, which is why the content
        // view can still be set after the fragment commit.
        setContentView(getBinding().getRoot());
    }

    /**
     * Throws IllegalStateException instead of returning null while binding is unset.
     */
    @NonNull
    public final LibrarySurveyActivityBinding getBinding() {
        final LibrarySurveyActivityBinding currentBinding = binding;
        if (currentBinding != null) {
            return currentBinding;
        } else {
            throw new IllegalStateException("Trying to access the binding outside of the view lifecycle.");
        }
    }

    /**
     * Reads the LibrarySurveyActivityBundle stored under "extraLibrarySurveyActivityData" inside
     * an inner Bundle kept under "extraLibrarySurveyActivityBundle", and returns null if either
     * level is missing. From API 33 it uses the typed getParcelable overload; older versions use
     * the untyped call and a cast.
     */
    @Nullable
    private LibrarySurveyActivityBundle getLibrarySurveyActivityBundle(@Nullable final Bundle bundle) {
        if (bundle != null && bundle.containsKey("extraLibrarySurveyActivityBundle")) {
            var librarySurveyActivityBundle = bundle.getBundle("extraLibrarySurveyActivityBundle");
            if (librarySurveyActivityBundle != null && librarySurveyActivityBundle.keySet().contains("extraLibrarySurveyActivityData")) {
                if (Build.VERSION.SDK_INT >= 33) {
                    return librarySurveyActivityBundle.getParcelable("extraLibrarySurveyActivityData", LibrarySurveyActivityBundle.class);
                } else {
                    return (LibrarySurveyActivityBundle) librarySurveyActivityBundle.getParcelable("extraLibrarySurveyActivityData");
                }
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    public static final class Companion {
        public Companion() {}

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}

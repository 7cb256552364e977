/*
 * Hosts the sign-in screens. The layout is inflated before creation, and the navigation controller
 * is looked up on first use in the fragment container. Up navigation then goes through an app bar
 * configuration built from that controller's graph. While its view model is set up, the activity
 * has it clear the project files. The binding is dropped on destroy, so any later access throws.
 */
package za.co.elrebex.triplogbookandroid.views

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupActionBarWithNavController
import app.databinding2.MainActivityBinding
import app.util.CreatorViewModelFactory
import viewmodel.AuthViewModel
import za.co.elrebex.triplogbookandroid.R

class ActivityAuth : ActivityBoilerplate() {

    /*
    Variables
     */
    private var binding: MainActivityBinding? = null

    /**
     * Looked up on first use, so it must not be read before setContentView has placed
     * fragment_container; the cast throws if that container holds no NavHostFragment.
     */
    private val navController: Lazy<NavController> = lazy {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.fragment_container)
                        as NavHostFragment
        navHostFragment.navController
    }

    private val appBarConfiguration: Lazy<AppBarConfiguration> = lazy {

        // Built from the graph, so only the graph's start destination counts as top level and
        // shows no up arrow.
        val builder =
            AppBarConfiguration.Builder(
                getNavController().graph
            )

        // No drawer is attached, and when there is no up destination the fallback returns false,
        // so navigateUp reports false.
        builder.setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()
    }

    /*
    Getters
     */
    fun getAppBarConfiguration(): AppBarConfiguration =
        appBarConfiguration.value

    /**
     * Throws before onBeforeCreate inflates the binding and after onDestroy clears it.
     */
    fun getBinding(): MainActivityBinding {
       return binding ?:  throw IllegalStateException(
                "Trying to access the binding outside of the view lifecycle.")
    }

    fun getNavController() : NavController =
        navController.value

    fun getActivityViewModel(): AuthViewModel? =
        viewModel as AuthViewModel?

    /*
    Functions
     */
    fun navigateUp() {

        // Only the signup destination uses the graph's up navigation; every other destination is
        // handled as a back press.
        if (getNavController().currentDestination?.id == R.id.bottomNavigationSignupFragment) {

            NavigationUI.navigateUp(getNavController(), getAppBarConfiguration())

        } else {

            onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onSupportNavigateUp(): Boolean =
        NavigationUI.navigateUp(getNavController(), getAppBarConfiguration())

    override fun onNavNavigation() {

        super.onNavNavigation()

        // Ends this activity once the base class has handled the navigation.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ActivityBoilerplate.recordActivityName(localClassName)

        toolbarBinding?.toolbar?.let {
            it.setNavigationOnClickListener {
                navigateUp()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        binding = null
    }

    override fun setupActionBar() {
        super.setupActionBar()

        setupActionBarWithNavController(getNavController(), getAppBarConfiguration())
    }

    override fun onBeforeCreate() {
        super.onBeforeCreate()

        // Must run before getBinding below, which throws while the binding is null.
        binding = MainActivityBinding.inflate(layoutInflater)

        setContentView(getBinding().root)

        setToolbar(getBinding().layoutMTheToolbarIncludedLayout)

        toolbarBinding?.toolbar?.let {
            it.setNavigationOnClickListener {
                navigateUp()
            }
        }
    }

    override fun onSetupViewModel() {
        super.onSetupViewModel()

        viewModel =
            ViewModelProvider(this,
                CreatorViewModelFactory {
                    AuthViewModel(applicationContext)
                })
                .get(AuthViewModel::class.java)

        setupToolbar()

        // The view model is assigned just above, so this cast finds an AuthViewModel rather than
        // null.
        getActivityViewModel()?.clearProjectFiles()

        setupToolbar()
    }
}

/*
 * Hosts the bottom navigation bound to the nav host fragment and passes network changes to one
 * registered NetworkListener. When a connection becomes available, it unregisters the network
 * callback before telling the listener. Reselecting a tab returns to that tab's root screen, and
 * cancelling the network dialog pops the current destination.
 */
package com.elvora.grantthornton.ui.activity

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.navigation.findNavController
import androidx.navigation.ui.setupWithNavController
import com.elvora.grantthornton.R
import com.elvora.grantthornton.databinding.ActivityMainBinding
import com.elvora.grantthornton.ui.manager.network.NetworkActivity
import com.elvora.grantthornton.ui.manager.network.NetworkListener
import com.google.android.material.bottomnavigation.BottomNavigationView

class MainActivity : NetworkActivity() {
    /**
     * Only one listener is held, and a new registration replaces the old one. While it is null,
     * network events are dropped.
     */
    private var networkListener: NetworkListener? = null
    fun registerNetworkListener(networkListener: NetworkListener) {
        this.networkListener = networkListener
    }

    /**
     * unregisterNetworkCallback runs before onConnectionGranted, so the listener is told only
     * after this activity has stopped listening.
     */
    override fun onNetworkAvailable(isAvailable: Boolean) {
        if (isAvailable) {
            unregisterNetworkCallback()
            networkListener?.onConnectionGranted()
        } else {
            networkListener?.onConnectionLost()
        }
    }

    override fun onDialogCanceled() {
        this.findNavController(R.id.nav_host_fragment_activity_main).popBackStack()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val bottomNav: BottomNavigationView = binding.bottomMenu
        val navController = this.findNavController(R.id.nav_host_fragment_activity_main)
        bottomNav.setupWithNavController(navController)
        // popBackStack with inclusive false keeps the tab's root fragment. Example: deep inside
        // the guide tab, tapping guide again pops back to guideFragment. Item ids not listed here
        // do nothing.
        bottomNav.setOnItemReselectedListener {
            when(it.itemId){
                R.id.guide_navigation -> navController.popBackStack(R.id.guideFragment,false)
                R.id.startups_navigation -> navController.popBackStack(R.id.startupListFragment,false)
                R.id.home_navigation -> navController.popBackStack(R.id.homeFragment,false)
                R.id.solutions_navigation -> navController.popBackStack(R.id.solutionListFragment,false)
                R.id.settings_navigation -> navController.popBackStack(R.id.settingsFragment,false)
            }
        }
    }

    private fun Window.makeFullScreen() {
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // API 30 and above lays content behind the system bars with
        // setDecorFitsSystemWindows(false). Older versions use the fullscreen visibility flag
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            setDecorFitsSystemWindows(false)
        } else {
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        }
        statusBarColor = Color.TRANSPARENT
    }

}

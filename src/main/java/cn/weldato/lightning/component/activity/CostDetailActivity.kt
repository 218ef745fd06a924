package cn.weldato.lightning.component.activity

import android.support.v7.app.AppCompatActivity

/**
 * The newer version's host of an invoice's cost lines (view model activity/CostDetailVM): the view models open it by class; its screen is not in the
 * first commit, so nothing declares or starts it yet.
 */
class CostDetailActivity : AppCompatActivity()

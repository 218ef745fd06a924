package cn.weldato.lightning.component.activity

import android.support.v7.app.AppCompatActivity

/**
 * The newer version's host of the personal lists with their filter drawer (view model activity/MyCommonVM): the view models open it by class; its screen is not in the
 * first commit, so nothing declares or starts it yet.
 */
class MyCommonActivity : AppCompatActivity()

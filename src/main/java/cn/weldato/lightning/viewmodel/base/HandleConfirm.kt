package cn.weldato.lightning.viewmodel.base

import cn.ixmevan.basiclib.viewmodel.ViewModelHelper

/** What a prompt's OK runs, run for the model that showed it (a bound call hands on successes only, so it is the success's). */
fun ViewModelHelper.handleConfirm(onConfirmed: () -> Unit) = onConfirmed()

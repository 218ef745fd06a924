package cn.weldato.lightning.viewmodel.item

/** One collected income as a row shows it: who, what kind, when, how much, the price and its state. */
class EarningCollectDetailItem(
        var name: String? = null,
        var type: String? = null,
        var date: String? = null,
        var amount: String? = null,
        var price: String? = null,
        var status: String? = null)

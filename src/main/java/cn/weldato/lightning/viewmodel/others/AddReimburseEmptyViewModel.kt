package cn.weldato.lightning.viewmodel.others

/** The empty page of a reimbursement with no receipts, and what its add button runs. */
class AddReimburseEmptyViewModel(var onClick: (() -> Unit)? = null)

package cn.weldato.lightning.domain.responses

/**
 * The answer to a repayment or an invoice binding; nothing reads its fields.
 */
class CreateRepay

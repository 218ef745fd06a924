package cn.weldato.lightning.domain.responses.old

/**
 * One object to be paid online (a report, payment or loan); nothing reads its fields.
 */
class Pay

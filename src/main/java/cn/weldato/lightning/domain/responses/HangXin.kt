package cn.weldato.lightning.domain.responses

/**
 * The HangXin invoice preset; nothing reads its fields.
 */
class HangXin

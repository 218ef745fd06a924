package cn.weldato.lightning.api.config

/**
 * Another backend a request may go to; no request builder names one, so it names the type only.
 */
interface ApiProvider

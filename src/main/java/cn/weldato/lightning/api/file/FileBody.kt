package cn.weldato.lightning.api.file

/**
 * A file sent beside a request's parameters (ApiRequest.setSigner); no caller in the program makes
 * one, so it names the type only.
 */
interface FileBody

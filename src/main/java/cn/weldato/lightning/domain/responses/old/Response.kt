/*
 * Extends the protocol Response, which carries the envelope, and adds data typed per call, null
 * when absent.
 */
package cn.weldato.lightning.domain.responses.old

/**
 * The backend's answer to a call of the newer client: the program's envelope (code 0 when the call
 * did what was asked, msg otherwise) with the answer's data.
 */
class Response<T> : cn.weldato.lightning.domain.protocol.Response() {
    var data: T? = null
}

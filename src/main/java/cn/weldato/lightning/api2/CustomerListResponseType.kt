/*
 * Gson type token that keeps Response<List<Customer>> available at runtime, element type included.
 */
package cn.weldato.lightning.api2

import cn.weldato.lightning.domain.responses.old.Customer
import cn.weldato.lightning.domain.responses.old.Response

import com.google.gson.reflect.TypeToken

class CustomerListResponseType : TypeToken<Response<List<Customer>>>()

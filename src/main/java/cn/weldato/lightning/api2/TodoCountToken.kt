package cn.weldato.lightning.api2

import cn.weldato.lightning.domain.responses.TodoCount
import cn.weldato.lightning.domain.responses.old.Response
import com.google.gson.reflect.TypeToken

class TodoCountToken : TypeToken<Response<TodoCount>>()

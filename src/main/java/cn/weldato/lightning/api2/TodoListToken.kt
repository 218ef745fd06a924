package cn.weldato.lightning.api2

import cn.weldato.lightning.domain.responses.old.Response
import cn.weldato.lightning.domain.responses.old.TodoList
import com.google.gson.reflect.TypeToken

class TodoListToken : TypeToken<Response<TodoList>>()

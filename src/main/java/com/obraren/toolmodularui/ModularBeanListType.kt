/*
 * Captures the List<ModularBean> generic type so Gson can deserialize typed lists.
 */
package com.obraren.toolmodularui

import com.google.gson.reflect.TypeToken
import com.obraren.toolmodularui.bean.ModularBean

internal class ModularBeanListType : TypeToken<List<ModularBean>>()

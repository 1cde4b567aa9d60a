package com.prividor.tc.ui.student

import com.google.gson.reflect.TypeToken
import com.prividor.tc.bean.RankScoreStandard

/**
 * 高中生标准
 */
class AssistantHighSchoolStandardListType : TypeToken<List<RankScoreStandard>>()

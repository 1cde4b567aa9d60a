package com.prividor.tc.ui.student

import com.google.gson.reflect.TypeToken
import com.prividor.tc.bean.RankScoreStandard

/**
 * 大学生标准
 */
class AssistantUniversityStandardListType : TypeToken<List<RankScoreStandard>>()

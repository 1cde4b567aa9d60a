package com.prividor.tc.ui.student

import com.google.gson.reflect.TypeToken
import com.prividor.tc.bean.RankScoreStandard

/**
 * 初中生标准
 */
class AssistantMiddleSchoolStandardListType : TypeToken<List<RankScoreStandard>>()

/*
 * Scores a student's fitness test entries against standard tables loaded from three bundled JSON
 * files, and updates the score as the user types. onCreate runs initData to fill mStandardList
 * once, then initView wires the sex and grade pickers, the per-test buttons and the input
 * watchers. Once both sex and grade are chosen, the test rows appear and processTotal runs; every
 * later edit runs it again to refresh the weighted total and its level. Each per-test button
 * builds a ScoreDetail for handleScoreDetail, which scores that one test and opens
 * ScoreDetailActivity. The total-detail button runs processTotalDetail, which scores every
 * matching standard and opens TotalScoreDetailActivity. The chosen sex and grade items are the
 * shared state that all three scoring paths filter on.
 */
package com.prividor.tc.ui.student

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.prividor.common.base.BaseActivity
import com.prividor.common.global.APP
import com.prividor.schoolrunning.bean.ItemChoose
import com.prividor.schoolrunning.dialog.ChooseSingleDialog
import com.prividor.schoolrunning.utils.CountTextWatcher
import com.prividor.schoolrunning.utils.DecimalDigitsInputFilter
import com.prividor.schoolrunning.utils.StringUtil
import com.prividor.schoolrunning.utils.TextWatchCallBack
import com.prividor.tc.bean.RankScoreStandard
import com.prividor.tc.bean.ScoreDetail
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.TcAssistantActivityBinding

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.ArrayList
import java.util.Locale

/**
 * Handles every click itself through onClick, which dispatches on the view id.
 */
class AssistantActivity : BaseActivity(), View.OnClickListener {

    /**
     * Assigned in onCreate before initView reads it; every view access goes through it, so nothing
     * may touch it earlier.
     */
    private lateinit var binding: TcAssistantActivityBinding

    /**
     * Null until the user picks a sex. Its name is compared with each standard's sex field, and
     * its id "1" selects the male rows in handleSubject.
     */
    private var mCurSexItem: ItemChoose? = null // 性别
    /**
     * Null until the user picks a grade. A standard applies only when its grade field contains
     * this item's name.
     */
    private var mCurGradeItem: ItemChoose? = null // 年级

    /**
     * Holds two fixed entries built in initView; the position the picker returns indexes into it.
     */
    private val sexList = ArrayList<ItemChoose>()
    /**
     * Holds one entry per string in R.array.custom_grade, with the entry's index as its id text;
     * for example, the third grade gets id "2".
     */
    private val gradeList = ArrayList<ItemChoose>()

    /**
     * Holds all standards from the three JSON files, in university, high-school, middle-school
     * order. Every scoring pass filters it by sex, grade and test text, and nothing changes it
     * after initData.
     */
    private var mStandardList = ArrayList<RankScoreStandard>()

    //保留所有小数点后一位小数
    val decimalFormat = DecimalFormat("0.0", DecimalFormatSymbols(Locale.US))

    /**
     * Order matters: the binding must exist before initView uses it, and the standards are loaded
     * before any listener that could score is attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TcAssistantActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initData()
        initView()
    }

    /**
     * Reads the three JSON assets through StringUtil.getJson and parses each with Gson into a list
     * of RankScoreStandard.
     */
    private fun initData() {
        // All three files are parsed with the one TypeToken below and appended to the same list.
        val universityJson = StringUtil.getJson(this, "university.json")
        val highSchoolJson = StringUtil.getJson(this, "highSchool.json")
        val middleSchoolJson = StringUtil.getJson(this, "middleSchool.json")
        val gson = Gson()

        // The anonymous TypeToken subclass keeps the List element type at runtime, so Gson builds
        // RankScoreStandard objects instead of generic maps.
        val type = object : TypeToken<List<RankScoreStandard>>() {}.type
        val universityList: List<RankScoreStandard> =
            gson.fromJson<List<RankScoreStandard>>(universityJson, type)
        // Cleared first, so a second call replaces the standards instead of duplicating them.
        mStandardList.clear()
        mStandardList.addAll(universityList)

        val highSchoolList: List<RankScoreStandard> =
            gson.fromJson<List<RankScoreStandard>>(highSchoolJson, type)
        mStandardList.addAll(highSchoolList)

        val middleSchoolList: List<RankScoreStandard> =
            gson.fromJson<List<RankScoreStandard>>(middleSchoolJson, type)
        // Appended last. handleScoreDetail keeps the last matching standard, so when several files
        // match the same sex, grade and test, the later file wins.
        mStandardList.addAll(middleSchoolList)
    }

    /**
     * Sets the title bar, fills the two picker lists, registers this activity as click listener
     * for the pickers, reset, detail and the ten standard buttons, then attaches the input
     * watchers.
     */
    fun initView() {
        binding.nvTitle.setTitle(
            resources.getString(R.string.tc_home_item_test_assistant),
            resources.getColor(R.color.white)
        )
        binding.nvTitle.setBtBackImage(R.mipmap.icon_back_white)

        // The names "男" and "女" are what the scoring methods compare with each standard's sex, so
        // the JSON must use the same labels. The ids "1" and "2" only drive row visibility in
        // handleSubject.
        sexList.clear()
        sexList.add(ItemChoose("男", "1"))
        sexList.add(ItemChoose("女", "2"))

        gradeList.clear()

        // Grade names come from resources. Like the sex names, they are matched against the
        // standards' grade field, so they must agree with the JSON text.
        val custom_grade = APP.getContext().getResources().getStringArray(R.array.custom_grade)
        for(i in custom_grade.indices){
            gradeList.add(ItemChoose(custom_grade[i],i.toString()))
        }

        // Every click below lands in onClick.
        binding.tvScoreDetail.setOnClickListener(this)
        binding.viewSex.setOnClickListener(this)
        binding.viewGrade.setOnClickListener(this)
        binding.tvReset.setOnClickListener(this)

        binding.tvStandardHeight.setOnClickListener(this)
        binding.tvStandardWeight.setOnClickListener(this)
        binding.tvStandardVitalCapacity.setOnClickListener(this)
        binding.tvStandardStandJump.setOnClickListener(this)
        binding.tvStandardSitAndReach.setOnClickListener(this)
        binding.tvStandard50Run.setOnClickListener(this)
        binding.tvStandard800Run.setOnClickListener(this)
        binding.tvStandard1000Run.setOnClickListener(this)
        binding.tvStandardPullUp.setOnClickListener(this)
        binding.tvStandardSitUp.setOnClickListener(this)
        // Watchers are attached last, after the lists and click listeners exist.
        intiEditText()
    }

    /**
     * Dispatches on the clicked view's id; an id not listed falls through the when and does
     * nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.view_sex -> {
                // Opens the single-choice picker preselected at the current item's index, which is
                // -1 while nothing is chosen. On a pick it stores the item, shows its name and
                // calls handleSubject, which only acts once a grade is chosen too.
                ChooseSingleDialog.newInstance(
                    "请选择性别",
                    sexList.indexOf(mCurSexItem),
                    sexList
                )
                    .setOnTimeChooseListener { pos ->
                        mCurSexItem = sexList[pos]
                        binding.etSex.setText(mCurSexItem!!.name)
                        handleSubject()
                    }
                    .show(supportFragmentManager, "__ChooseSex")
            }

            // Same flow as the sex picker, for grade; the dialog is shown under the same fragment
            // tag as the sex picker.
            R.id.view_grade -> {
                ChooseSingleDialog.newInstance(
                    "请选择年级",
                    gradeList.indexOf(mCurGradeItem),
                    gradeList
                )
                    .setOnTimeChooseListener { pos ->
                        mCurGradeItem = gradeList[pos]
                        binding.etGrade.setText(mCurGradeItem!!.name)
                        handleSubject()
                    }
                    .show(supportFragmentManager, "__ChooseSex")
            }

            // Writes the zero total and failing level, then clears every input. Each clear() fires
            // that field's watcher, so processTotal runs after every clear. Once sex and grade are
            // set, it rewrites tvTotal and tvRank from whatever fields are still non-empty.
            R.id.tv_reset -> {
                binding.tvTotal.setText("0.0")
                binding.tvRank.setText("不及格")
                binding.etHeight.text.clear() //身高
                binding.etWeight.text.clear() //体重
                binding.etVitalCapacity.text.clear() //肺活量
                binding.etStandJump.text.clear() //立定跳远
                binding.etSitAndReach.text.clear() //坐位体前屈
                binding.et50Run.text.clear() //50米跑
                binding.et1000Run.text.clear() // 1000米跑
                binding.et800Run.text.clear() // 800米跑
                binding.etPullUp.text.clear() // 引体向上
                binding.etSitUp.text.clear() // 仰卧起坐

            }

            // Scores every applicable test at once and opens the total detail screen.
            R.id.tv_score_detail -> {
                processTotalDetail()
            }

            // The height and weight buttons both score body mass index. Each copies whichever of
            // weight and height are filled in and asks for the "体重指数" standard.
            R.id.tv_standard_height -> {
                val detail = ScoreDetail()
                if (!TextUtils.isEmpty(binding.etWeight.text.toString())) {
                    detail.weight = binding.etWeight.text.toString()
                }
                if (!TextUtils.isEmpty(binding.etHeight.text.toString())) {
                    detail.height = binding.etHeight.text.toString()
                }
                // This percentage only travels with the detail to the next screen; the weighting
                // inside handleScoreDetail uses the matched standard's own percentage.
                detail.percentage = 15
                handleScoreDetail(detail, "体重指数")
            }

            // Does exactly what the height button does.
            R.id.tv_standard_weight -> {
                val detail = ScoreDetail()
                if (!TextUtils.isEmpty(binding.etWeight.text.toString())) {
                    detail.weight = binding.etWeight.text.toString()
                }
                if (!TextUtils.isEmpty(binding.etHeight.text.toString())) {
                    detail.height = binding.etHeight.text.toString()
                }
                detail.percentage = 15
                handleScoreDetail(detail, "体重指数")
            }

            // Vital capacity passes the raw field text as the detail's value; an empty field
            // leaves value at the ScoreDetail default.
            R.id.tv_standard_vital_capacity -> {

                val detail = ScoreDetail()
                if (!TextUtils.isEmpty(binding.etVitalCapacity.text.toString())) {
                    detail.value = binding.etVitalCapacity.text.toString()
                }
                detail.percentage = 15
                handleScoreDetail(detail, "肺活量")
            }

            // Standing long jump is scored by the generic else branch of handleScoreDetail.
            R.id.tv_standard_stand_jump -> {

                val detail = ScoreDetail()
                if (!TextUtils.isEmpty(binding.etStandJump.text.toString())) {
                    detail.value = binding.etStandJump.text.toString()
                }
                detail.percentage = 10
                handleScoreDetail(detail, "立定跳远")
            }

            // Sit-and-reach may be negative, so handleScoreDetail gives it its own branch.
            R.id.tv_standard_sit_and_reach -> {

                val detail = ScoreDetail()
                if (!TextUtils.isEmpty(binding.etSitAndReach.text.toString())) {
                    detail.value = binding.etSitAndReach.text.toString()
                }
                detail.percentage = 10
                handleScoreDetail(detail, "坐位体前屈")
            }

            // The 50 m sprint is scored against time thresholds, where a lower time is better.
            R.id.tv_standard_50_run -> {

                val detail = ScoreDetail()
                if (!TextUtils.isEmpty(binding.et50Run.text.toString())) {
                    detail.value = binding.et50Run.text.toString()
                }
                detail.percentage = 20
                handleScoreDetail(detail, "50米跑")
            }

            // The 800 m and 1000 m runs share one branch in handleScoreDetail. The value must be
            // whole seconds, because that branch parses it with toInt.
            R.id.tv_standard_800_run -> {
                val detail = ScoreDetail()
                if (!TextUtils.isEmpty(binding.et800Run.text.toString())) {
                    detail.value = binding.et800Run.text.toString()
                }
                detail.percentage = 20
                handleScoreDetail(detail, "800米跑")
            }

            R.id.tv_standard_1000_run -> {

                val detail = ScoreDetail()
                if (!TextUtils.isEmpty(binding.et1000Run.text.toString())) {
                    detail.value = binding.et1000Run.text.toString()
                }
                detail.percentage = 20
                handleScoreDetail(detail, "1000米跑")

            }

            // Pull-ups are scored by the generic else branch of handleScoreDetail.
            R.id.tv_standard_pull_up -> {

                val detail = ScoreDetail()
                if (!TextUtils.isEmpty(binding.etPullUp.text.toString())) {
                    detail.value = binding.etPullUp.text.toString()
                }
                detail.percentage = 10
                handleScoreDetail(detail, "引体向上")
            }

            // Sit-ups are scored by the generic else branch of handleScoreDetail.
            R.id.tv_standard_sit_up -> {

                val detail = ScoreDetail()
                if (!TextUtils.isEmpty(binding.etSitUp.text.toString())) {
                    detail.value = binding.etSitUp.text.toString()
                }
                detail.percentage = 10
                handleScoreDetail(detail, "仰卧起坐")
            }
        }
    }

    /**
     * Finds the standard for the chosen sex and grade whose text contains name, fills
     * scoreDetail's value, result, score, level and possibly subScore from it, then opens
     * ScoreDetailActivity with both objects. Returns without opening anything when no standard
     * matches.
     */
    private fun handleScoreDetail(scoreDetail: ScoreDetail, name: String) {
        var rankScoreStandard: RankScoreStandard? = null
        // There is no break, so when several standards match, the last one in mStandardList is
        // used. The grade test runs only for standards whose sex matched, and its !! throws if no
        // grade has been chosen.
        for (standard in mStandardList) {
            if (standard.sex == mCurSexItem?.name && standard.grade.contains(mCurGradeItem?.name!!) && standard.text.contains(
                    name
                )
            ) {
                rankScoreStandard = standard
            }
        }
        if (rankScoreStandard == null) {
            return
        }

        // Each case writes result as the weighted share of the item score, score as the row's raw
        // score and level as the row's label.
        when (name) {

            "体重指数" -> {
                // Both strings are parsed with toFloat, so text that is not a number throws.
                if (scoreDetail.weight.isNotEmpty() && scoreDetail.height.toFloat() > 0) {
                    // Height is divided by 100 before squaring. For example, weight 60 and height
                    // 170 give 60 / (1.7 * 1.7) ≈ 20.76, shown as "20.8". A height left empty
                    // stays at the detail's default "0" and is skipped.
                    val bodyMassIndex: Float =
                        scoreDetail.weight.toFloat() / (scoreDetail.height.toFloat() / 100 * (scoreDetail.height.toFloat() / 100))
                    val bodyMassIndexStr = decimalFormat.format(bodyMassIndex)
                    // Bands are compared against the rounded string, not the raw quotient, so
                    // 20.76 is tested as 20.8.
                    scoreDetail.value = bodyMassIndexStr
                    // There is no break: every band containing the index writes the fields, so the
                    // last matching band wins. A band whose maxScore is below its minScore is open
                    // upward and only needs index >= minScore.
                    for (score in rankScoreStandard.data!!) {
                        if (score.maxScore < score.minScore) {
                            if (bodyMassIndexStr.toFloat() >= score.minScore) {
                                // Integer arithmetic truncates here: a row result of 85 at
                                // percentage 15 gives 1275 / 100 = 12, shown as "12".
                                scoreDetail.result =
                                    (score.result * rankScoreStandard.percentage / 100).toString()
                                scoreDetail.score = score.result
                                scoreDetail.level = score.level
                            }
                        } else {
                            if (bodyMassIndexStr.toFloat() >= score.minScore && bodyMassIndexStr.toFloat() <= score.maxScore) {
                                scoreDetail.result =
                                    (score.result * rankScoreStandard.percentage / 100).toString()
                                scoreDetail.score = score.result
                                scoreDetail.level = score.level
                            }
                        }
                    }
                }
            }

            "50米跑" -> {
                // Skips an empty or non-positive time; toFloat throws on text that is not a
                // number.
                if (scoreDetail.value.isNotEmpty() && scoreDetail.value.toFloat() > 0) {
                    // Takes the first row, in table order, whose time threshold is at least the
                    // entered time, then stops. For example, percentage 20 and row result 90 give
                    // 90 * 20 * 1.0 / 100 = 18.0, formatted "18.0". A time slower than every
                    // threshold matches nothing and leaves the fields unset.
                    for (score in rankScoreStandard.data!!) {
                        if (scoreDetail.value.toFloat() <= score.score.toFloat()) {
                            val result =
                                decimalFormat.format(score.result * rankScoreStandard.percentage * 1.0f / 100)
                            scoreDetail.result = result
                            scoreDetail.score = score.result
                            scoreDetail.level = score.level
                            break
                        }
                    }
                }
            }

            // 跑步按用时（秒）判定，用时越短成绩越好
            "800米跑", "1000米跑" -> {
                // toInt requires whole seconds; a decimal entry throws NumberFormatException.
                if (scoreDetail.value.isNotEmpty() && scoreDetail.value.toInt() > 0) {
                    // Reads the time threshold of the last standard row. data must be non-null and
                    // non-empty, or get or the !! below throws.
                    val maxScoreSecond =
                        rankScoreStandard.data?.get(
                            if (rankScoreStandard.data?.size != null) rankScoreStandard.data?.size!! - 1 else 0
                        )?.second // 标准的最高 分
                    // Reads the time threshold of the last bonus row. subData must be non-null and
                    // non-empty whenever this value is compared.
                    val maxScoreValue =
                        rankScoreStandard.subData?.get(
                            if (rankScoreStandard.subData?.size != null) rankScoreStandard.subData?.size!! - 1 else 0
                        )?.second // 附加分的最高分

                    // Splits times into three bands. A time slower than the last standard row
                    // fails. A time between the last bonus row and the last standard row is scored
                    // from data. A time at or under the last bonus row earns full marks plus a
                    // bonus. For example, with last thresholds of 270 for data and 200 for
                    // subData, 300 fails, 250 is scored from data and 190 from subData.
                    if (scoreDetail.value.toInt() > maxScoreSecond!!) {
                        scoreDetail.result = "0"
                        scoreDetail.score = 0
                        scoreDetail.level = "不及格"
                    } else if (scoreDetail.value.toInt() <= maxScoreSecond && scoreDetail.value.toInt() > maxScoreValue!!) {
                        // Uses the first row whose threshold is at or above the time, so the rows
                        // must be ordered for that first hit to be the right band.
                        for (score in rankScoreStandard.data!!) {
                            if (score.second >= scoreDetail.value.toInt()) {
                                val result =
                                    decimalFormat.format(score.result * rankScoreStandard.percentage * 1.0f / 100)
                                scoreDetail.result = result
                                scoreDetail.score = score.result
                                scoreDetail.level = score.level
                                break
                            }
                        }
                    } else if (scoreDetail.value.toInt() <= maxScoreValue!!) {
                        // Any time in the bonus band counts as a full 100, weighted by percentage,
                        // and the matched bonus row's result is kept separately as subScore. For
                        // example, percentage 20 gives result "20".
                        for (score in rankScoreStandard.subData!!) {
                            if (score.second >= scoreDetail.value.toFloat()) {
                                scoreDetail.result = (100 * rankScoreStandard.percentage / 100).toString()
                                scoreDetail.score = 100
                                scoreDetail.level = "优秀"
                                scoreDetail.subScore = score.result
                                break
                            }
                        }
                    }

                }
            }

            "肺活量" -> {
                if (scoreDetail.value.isNotEmpty()) {
                    // minScore holds the first row's threshold and maxScore the last row's. The
                    // checks below treat the first as the top of the range and the last as the
                    // bottom, so the table must run from best to worst, and data must be non-null
                    // and non-empty.
                    val minScore = rankScoreStandard.data?.get(0)?.score?.toFloat()  //最高判定标准的 分
                    val maxScore = rankScoreStandard.data?.get(
                        if (rankScoreStandard.data?.size != null) rankScoreStandard.data?.size!! - 1 else 0
                    )?.score?.toFloat() //最低判定标准的 分

                    // A value below the bottom threshold fails outright.
                    if (scoreDetail.value.toFloat() < maxScore!!) {
                        scoreDetail.result = "0"
                        scoreDetail.score = 0
                        scoreDetail.level = "不及格"
                    } else if (scoreDetail.value.toFloat() >= maxScore && scoreDetail.value.toFloat() <= minScore!!) {
                        // Uses the first row whose threshold the value reaches. The scan always
                        // finds one, because the last row itself qualifies. For example,
                        // percentage 15 and row result 78 give 78 * 15 * 1.0 / 100 = 11.7,
                        // formatted "11.7".
                        for (score in rankScoreStandard.data!!) {
                            if (score.score.toFloat() <= scoreDetail.value.toFloat()) {
                                val result =
                                    decimalFormat.format(score.result * rankScoreStandard.percentage * 1.0f / 100)
                                scoreDetail.result = result
                                scoreDetail.score = score.result
                                scoreDetail.level = score.level
                                break
                            }
                        }
                    } else if (scoreDetail.value.toFloat() > minScore!!) {
                        // Above the top threshold, an empty bonus table gives full marks with no
                        // subScore; otherwise the first bonus row reached sets subScore. subData
                        // must not be null here, since the size check uses !!.
                        if (rankScoreStandard.subData != null && rankScoreStandard.subData!!.isEmpty()) {
                            //                   项目没有加分
                            scoreDetail.result = (100 * rankScoreStandard.percentage / 100).toString()
                            scoreDetail.score = 100
                            scoreDetail.level = "优秀"
                        } else if (rankScoreStandard.subData?.size!! > 0) {
                            for (score in rankScoreStandard.subData!!) {
                                if (score.score.toFloat() <= scoreDetail.value.toFloat()) {
                                    scoreDetail.result = (100 * rankScoreStandard.percentage / 100).toString()
                                    scoreDetail.score = 100
                                    scoreDetail.level = "优秀"
                                    scoreDetail.subScore = score.result
                                    break
                                }
                            }
                        }
                    }
                }
            }

            "坐位体前屈" -> {
                // Uses the same range logic as vital capacity, except that exactly 0 fails before
                // the range checks. A lone minus sign returns from the method before any scoring,
                // so no detail screen opens.
                if (scoreDetail.value.isNotEmpty()) {
                    // 只输入了负号时不计算
                    if (scoreDetail.value.startsWith("-") && scoreDetail.value.length == 1) return
                    val minScore = rankScoreStandard.data?.get(0)?.score?.toFloat()  //最高判定标准的 分
                    val maxScore = rankScoreStandard.data?.get(
                        if (rankScoreStandard.data?.size != null) rankScoreStandard.data?.size!! - 1 else 0
                    )?.score?.toFloat() //最低判定标准的 分

                    // For example, if the last row is -2.0, an entry of 0 fails here, while -1.5
                    // reaches the table scan.
                    if (scoreDetail.value.toFloat() == 0.0f) {
                        scoreDetail.result = "0"
                        scoreDetail.score = 0
                        scoreDetail.level = "不及格"
                    } else if (scoreDetail.value.toFloat() < maxScore!!) {
                        scoreDetail.result = "0"
                        scoreDetail.score = 0
                        scoreDetail.level = "不及格"
                    } else if (scoreDetail.value.toFloat() >= maxScore && scoreDetail.value.toFloat() <= minScore!!) {
                        for (score in rankScoreStandard.data!!) {
                            if (score.score.toFloat() <= scoreDetail.value.toFloat()) {
                                val result =
                                    decimalFormat.format(score.result * rankScoreStandard.percentage * 1.0f / 100)
                                scoreDetail.result = result
                                scoreDetail.score = score.result
                                scoreDetail.level = score.level
                                break
                            }
                        }
                    } else if (scoreDetail.value.toFloat() > minScore!!) {
                        if (rankScoreStandard.subData != null && rankScoreStandard.subData!!.isEmpty()) {
                            //                   项目没有加分
                            scoreDetail.result = (100 * rankScoreStandard.percentage / 100).toString()
                            scoreDetail.score = 100
                            scoreDetail.level = "优秀"
                        } else if (rankScoreStandard.subData?.size!! > 0) {
                            for (score in rankScoreStandard.subData!!) {
                                if (score.score.toFloat() <= scoreDetail.value.toFloat()) {
                                    scoreDetail.result = (100 * rankScoreStandard.percentage / 100).toString()
                                    scoreDetail.score = 100
                                    scoreDetail.level = "优秀"
                                    scoreDetail.subScore = score.result
                                    break
                                }
                            }
                        }
                    }
                }
            }

            else -> {
                // Generic range scoring for standing jump, pull-ups and sit-ups, the same as vital
                // capacity. Empty input is skipped, a value below the last row fails, a value
                // between the last and first rows scans the table, and a value above the first row
                // earns full marks plus any bonus.
                if (scoreDetail.value.isNotEmpty()) {
                    val minScore = rankScoreStandard.data?.get(0)?.score?.toFloat()  //最高判定标准的 分
                    val maxScore = rankScoreStandard.data?.get(
                        if (rankScoreStandard.data?.size != null) rankScoreStandard.data?.size!! - 1 else 0
                    )?.score?.toFloat() //最低判定标准的 分

                    if (scoreDetail.value.toFloat() < maxScore!!) {
                        scoreDetail.result = "0"
                        scoreDetail.score = 0
                        scoreDetail.level = "不及格"
                    } else if (scoreDetail.value.toFloat() >= maxScore && scoreDetail.value.toFloat() <= minScore!!) {
                        for (score in rankScoreStandard.data!!) {
                            if (score.score.toFloat() <= scoreDetail.value.toFloat()) {
                                val result =
                                    decimalFormat.format(score.result * rankScoreStandard.percentage * 1.0f / 100)
                                scoreDetail.result = result
                                scoreDetail.score = score.result
                                scoreDetail.level = score.level
                                break
                            }
                        }
                    } else if (scoreDetail.value.toFloat() > minScore!!) {
                        if (rankScoreStandard.subData != null && rankScoreStandard.subData!!.isEmpty()) {
                            //                   项目没有加分
                            scoreDetail.result = (100 * rankScoreStandard.percentage / 100).toString()
                            scoreDetail.score = 100
                            scoreDetail.level = "优秀"
                        } else if (rankScoreStandard.subData?.size!! > 0) {
                            for (score in rankScoreStandard.subData!!) {
                                if (score.score.toFloat() <= scoreDetail.value.toFloat()) {
                                    scoreDetail.result = (100 * rankScoreStandard.percentage / 100).toString()
                                    scoreDetail.score = 100
                                    scoreDetail.level = "优秀"
                                    scoreDetail.subScore = score.result
                                    break
                                }
                            }
                        }
                    }
                }
            }
        }
        // Both objects go along as Parcelable extras; processTotalDetail's putParcelableArrayList
        // takes these same types. The screen opens for every matched standard, even when the
        // branch above left the detail's fields unset.
        val intent = Intent(this, ScoreDetailActivity::class.java)
        intent.putExtra("scoreDetail", scoreDetail)
        intent.putExtra("rankScoreStandard", rankScoreStandard)
        startActivity(intent)
    }

    /**
     * Recomputes the weighted total of every test for the chosen sex and grade, then writes it to
     * tvTotal and its level to tvRank. It is called from handleSubject and from every input
     * watcher, so it must handle partial and empty input. With no sex chosen nothing matches and
     * it returns; with a sex but no grade, the grade check's !! throws.
     */
    private fun processTotal() {
        val rankScoreStandardList = ArrayList<RankScoreStandard>()
        for (standard in mStandardList) {
            if (standard.sex == mCurSexItem?.name && standard.grade.contains(mCurGradeItem?.name!!)) {
                rankScoreStandardList.add(standard)
            }
        }

        // When no standard applies, the displayed total and level keep their previous text.
        if (rankScoreStandardList.size == 0) return

        val weight: String = binding.etWeight.text.toString() //体重
        val height: String =  binding.etHeight.text.toString() //身高
        val vitalCapacity: String =  binding.etVitalCapacity.text.toString() //肺活量
        val standJump: String =  binding.etStandJump.text.toString() // 立定跳远
        val sitAndReach: String =  binding.etSitAndReach.text.toString() // 坐位体前屈
        val run50: String =  binding.et50Run.text.toString() // 50米跑
        val run800: String =  binding.et800Run.text.toString() // 800米跑
        val run1000: String =  binding.et1000Run.text.toString() // 1000米跑
        val pullUp: String =  binding.etPullUp.text.toString() // 引体向上
        val sitUp: String =  binding.etSitUp.text.toString() // 仰卧起坐

        // Running sum in points. Each item's share is already weighted by percentage, so without
        // bonuses the total tops out at the sum of the matched percentages.
        var isItemTotal: Float = 0.0f

        for (standard in rankScoreStandardList) {
            // Tests are told apart by substrings of the standard's text, checked in this order, so
            // any text containing "体重" is scored as body mass index before the other checks are
            // tried.
            if (standard.text.contains("体重")) {
                // Both weight and height must be filled in; otherwise the item adds nothing.
                if (weight.isNotEmpty() && height.isNotEmpty()) {
                    val bodyMassIndex: Float =
                        weight.toFloat() / (height.toFloat() / 100 * (height.toFloat() / 100))
                    val bodyMassIndexStr = decimalFormat.format(bodyMassIndex)
                    // There is no break, so every band the rounded index falls in adds its
                    // truncated integer share to the total.
                    for (score in standard.data!!) {
                        if (score.maxScore < score.minScore) {
                            if (bodyMassIndexStr.toFloat() >= score.minScore) {
                                val result: Int = score.result * standard.percentage / 100
                                isItemTotal += result
                            }
                        } else {
                            if (bodyMassIndexStr.toFloat() >= score.minScore && bodyMassIndexStr.toFloat() <= score.maxScore) {
                                //找到了
                                val result: Int = score.result * standard.percentage / 100
                                isItemTotal += result
                            }
                        }
                    }
                }
            } else if (standard.text.contains("50米跑")) {
                // Adds the formatted share, parsed back to Float, from the first row whose
                // threshold is at least the time.
                if (run50.isNotEmpty() && run50.toFloat() > 0) {
                    for (score in standard.data!!) {
                        if (run50.toFloat() <= score.score.toFloat()) {
                            val result =
                                decimalFormat.format(score.result * standard.percentage * 1.0f / 100)
                            isItemTotal += result.toFloat()
                            break
                        }
                    }
                }
            } else if (standard.text.contains("800米跑") || standard.text.contains("1000米跑")) {
                // Picks the field that matches the standard's distance. An empty field yields 0,
                // which the testValue > 0 check skips, so that item adds nothing.
                val testValue: Int = if (standard.text.contains("800米跑") && run800.isNotEmpty()) {
                    run800.toInt()
                } else if (standard.text.contains("1000米跑") && run1000.isNotEmpty()) {
                    run1000.toInt()
                } else {
                    0
                }
                if (testValue > 0) {
                    val maxScoreSecond =
                        standard.data?.get(
                            if (standard.data?.size != null) standard.data?.size!! - 1 else 0
                        )?.second // 标准的最高 分
                    val maxScoreValue =
                        standard.subData?.get(
                            if (standard.subData?.size != null) standard.subData?.size!! - 1 else 0
                        )?.second   // 附加分的最高分
                    // Uses the same three time bands as handleScoreDetail, but in the bonus band
                    // the bonus row's result is added on top of the full share. For example,
                    // percentage 20 and a bonus row result of 5 add (100 * 20 / 100) + 5 = 25.
                    if (testValue > maxScoreSecond!!) {
                        isItemTotal += 0.0f
                    } else if (testValue <= maxScoreSecond && testValue > maxScoreValue!!) {
                        for (score in standard.data!!) {
                            if (score.second >= testValue) {
                                val result =
                                    decimalFormat.format(score.result * standard.percentage * 1.0f / 100)
                                isItemTotal += result.toFloat()
                                break
                            }
                        }
                    } else if (testValue <= maxScoreValue!!) {
                        for (score in standard.subData!!) {
                            if (score.second >= testValue) {
                                val result: Int =
                                    (100 * standard.percentage / 100) + score.result
                                isItemTotal += result.toFloat()
                                break
                            }
                        }
                    }
                }
            } else if (standard.text.contains("坐位体前屈")) {
                // Follows handleScoreDetail's sit-and-reach rules. A lone minus sign returns from
                // processTotal itself, so the displayed total and level keep their earlier values
                // until the field holds a number.
                if (sitAndReach.isNotEmpty()) {
                    if (sitAndReach.startsWith("-") && sitAndReach.length == 1) return
                    val minScore = standard.data?.get(0)?.score?.toFloat() //最高判定标准的 分
                    val maxScore = standard.data?.get(
                        if (standard.data?.size != null) standard.data?.size!! - 1 else 0
                    )?.score?.toFloat() //最低判定标准的 分
                    if (sitAndReach.toFloat() == 0.0f) {
                        isItemTotal += 0.0f
                    } else if (sitAndReach.toFloat() < maxScore!!) {
                        isItemTotal += 0.0f
                    } else if (sitAndReach.toFloat() >= maxScore && sitAndReach.toFloat() <= minScore!!) {

                        for (score in standard.data!!) {
                            if (score.score.toFloat() <= sitAndReach.toFloat()) {
                                val result =
                                    decimalFormat.format(score.result * standard.percentage * 1.0f / 100)
                                isItemTotal += result.toFloat()
                                break
                            }
                        }
                    } else if (sitAndReach.toFloat() > minScore!!) {
                        // With bonuses, adds the full share plus the first reached bonus row's
                        // result, as in the run branch.
                        if (standard.subData != null && (standard.subData!!.isEmpty())) {
                            //                   项目没有加分
                            val result: Int = 100 * standard.percentage / 100
                            isItemTotal += result.toFloat()
                        } else if (standard.subData?.size!! > 0) {
                            for (score in standard.subData!!) {
                                if (score.score.toFloat() <= sitAndReach.toFloat()) {
                                    val result: Int =
                                        (100 * standard.percentage / 100) + score.result
                                    isItemTotal += result.toFloat()
                                    break
                                }
                            }
                        }
                    }
                }
            } else {
                // 肺活量、立定跳远、引体向上、仰卧起坐：未输入时按 0 计算
                val testValue: Float = if (standard.text.contains("肺活量") && vitalCapacity.isNotEmpty()) {
                    vitalCapacity.toFloat()
                } else if (standard.text.contains("立定跳远") && standJump.isNotEmpty()) {
                    standJump.toFloat()
                } else if (standard.text.contains("引体向上") && pullUp.isNotEmpty()) {
                    pullUp.toFloat()
                } else if (standard.text.contains("仰卧起坐") && sitUp.isNotEmpty()) {
                    sitUp.toFloat()
                } else {
                    0.0f
                }
                // Unlike handleScoreDetail, an empty field is scored as 0 here. It adds 0 when the
                // last row's threshold is above 0; a table whose last row is 0 or lower would send
                // it to the scan instead.
                val minScore = standard.data?.get(0)?.score?.toFloat()  //最高判定标准的 分
                val maxScore = standard.data?.get(
                    if (standard.data?.size != null) standard.data?.size!! - 1 else 0
                )?.score?.toFloat() //最低判定标准的 分
                // The Log calls only trace the running total.
                if (testValue < maxScore!!) {
                    isItemTotal += 0.0f
                    Log.i(TAG, "小于最低分 " + isItemTotal)
                } else if (testValue >= maxScore && testValue <= minScore!!) {

                    for (score in standard.data!!) {
                        if (score.score.toFloat() <= testValue) {
                            val result =
                                decimalFormat.format(score.result * standard.percentage * 1.0f / 100)
                            isItemTotal += result.toFloat()
                            Log.i(TAG, "最低分~最高分之间 " + isItemTotal)
                            break
                        }
                    }
                } else if (testValue > minScore!!) {
                    if (standard.subData != null && (standard.subData!!.isEmpty())) {
                        //                   项目没有加分
                        val result: Int = 100 * standard.percentage / 100
                        isItemTotal += result.toFloat()
                    } else if (standard.subData?.size!! > 0) {
                        for (score in standard.subData!!) {
                            if (score.score.toFloat() <= testValue) {
                                val result: Int =
                                    (100 * standard.percentage / 100) + score.result
                                isItemTotal += result.toFloat()
                                Log.i(TAG, "大于最高分--项目没有加分 " + isItemTotal)
                                break
                            }
                        }
                    }
                }
            }
        }
        // Shows the Float sum's toString, for example "85.5".
        binding.tvTotal.setText(isItemTotal.toString()) //总分
        // The level thresholds apply to the raw Float sum, so 89.95 is 良好 and 90.0 is 优秀. Bonus
        // points can push the total past 100, which still reads 优秀.
        val isLevel: String
        //        优秀	90~100 ,
        //        良好	80~89.9,
        //        及格	60~79.9 ,
        //        不及格	<60 ,
        if (isItemTotal >= 90) {
            isLevel = "优秀"
        } else if (isItemTotal >= 80) {
            isLevel = "良好"
        } else if (isItemTotal >= 60) {
            isLevel = "及格"
        } else {
            isLevel = "不及格"
        }
        binding.tvRank.setText(isLevel) //级别
    }


    /**
     * Runs the same per-test scoring as processTotal, but also records one ScoreDetail per
     * applicable standard. It then opens TotalScoreDetailActivity with that list, the matched
     * standards, the freshly summed total and the level currently shown in tvRank.
     */
    private fun processTotalDetail() {
        val totalDetailList = ArrayList<ScoreDetail>()
        val standardList = ArrayList<RankScoreStandard>()
        for (standard in mStandardList) {
            if (standard.sex == mCurSexItem?.name && standard.grade.contains(mCurGradeItem?.name!!)) {
                standardList.add(standard)
            }
        }
        // Unlike processTotal, nothing returns early when no standard matches; the screen then
        // opens with empty lists and a total of 0.0.
        val weight: String = binding.etWeight.text.toString() //体重
        val height: String =  binding.etHeight.text.toString() //身高
        val vitalCapacity: String =  binding.etVitalCapacity.text.toString() //肺活量
        val standJump: String =  binding.etStandJump.text.toString() // 立定跳远
        val sitAndReach: String =  binding.etSitAndReach.text.toString() // 坐位体前屈
        val run50: String =  binding.et50Run.text.toString() // 50米跑
        val run800: String =  binding.et800Run.text.toString() // 800米跑
        val run1000: String =  binding.et1000Run.text.toString() // 1000米跑
        val pullUp: String =  binding.etPullUp.text.toString() // 引体向上
        val sitUp: String =  binding.etSitUp.text.toString() // 仰卧起坐

        var isItemTotal: Float = 0.0f

        for (standard in standardList) {
            if (standard.text.contains("体重")) {
                // Each branch fills a new ScoreDetail, then always sets percentage and testName
                // and appends it. The list therefore has one entry per matched standard, even when
                // the input is empty.
                val scoreDetail = ScoreDetail()
                if (weight.isNotEmpty() && height.isNotEmpty()) {
                    val bodyMassIndex: Float =
                        weight.toFloat() / (height.toFloat() / 100 * (height.toFloat() / 100))
                    val bodyMassIndexStr = decimalFormat.format(bodyMassIndex)
                    for (score in standard.data!!) {
                        if (score.maxScore < score.minScore) {
                            if (bodyMassIndexStr.toFloat() >= score.minScore) {
                                val result: Int = score.result * standard.percentage / 100
                                isItemTotal += result
                                scoreDetail.value = bodyMassIndexStr
                                scoreDetail.score = score.result
                                scoreDetail.result = (score.result * standard.percentage / 100).toString()
                                scoreDetail.level = score.level
                            }
                        } else {
                            if (bodyMassIndexStr.toFloat() >= score.minScore && bodyMassIndexStr.toFloat() <= score.maxScore) {
                                //找到了
                                val result: Int = score.result * standard.percentage / 100
                                isItemTotal += result
                                scoreDetail.value = bodyMassIndexStr
                                scoreDetail.score = score.result
                                scoreDetail.result = (score.result * standard.percentage / 100).toString()
                                scoreDetail.level = score.level
                            }
                        }
                    }
                }
                // Keeps the raw field text even when a field is empty, so the detail screen shows
                // what was entered.
                scoreDetail.weight = weight
                scoreDetail.height = height
                scoreDetail.percentage = standard.percentage
                scoreDetail.testName = standard.text
                totalDetailList.add(scoreDetail)
            } else if (standard.text.contains("50米跑")) {
                val scoreDetail = ScoreDetail()
                if (run50.isNotEmpty() && run50.toFloat() > 0) {
                    // value is the raw text; result stays unset when no row's threshold is met.
                    scoreDetail.value = run50
                    for (score in standard.data!!) {
                        if (run50.toFloat() <= score.score.toFloat()) {
                            val result =
                                decimalFormat.format(score.result * standard.percentage * 1.0f / 100)
                            isItemTotal += result.toFloat()
                            scoreDetail.score = score.result
                            scoreDetail.result = result
                            scoreDetail.level = score.level
                            break
                        }
                    }
                }
                scoreDetail.percentage = standard.percentage
                scoreDetail.testName = standard.text
                totalDetailList.add(scoreDetail)
            } else if (standard.text.contains("800米跑") || standard.text.contains("1000米跑")) {
                val scoreDetail = ScoreDetail()
                val testValue: Int = if (standard.text.contains("800米跑") && run800.isNotEmpty()) {
                    run800.toInt()
                } else if (standard.text.contains("1000米跑") && run1000.isNotEmpty()) {
                    run1000.toInt()
                } else {
                    0
                }
                // Stored even when 0, so an empty run field shows as "0".
                scoreDetail.value = testValue.toString()
                if (testValue > 0) {
                    val maxScoreSecond =
                        standard.data?.get(
                            if (standard.data?.size != null) standard.data?.size!! - 1 else 0
                        )?.second // 标准的最高 分
                    val maxScoreValue =
                        standard.subData?.get(
                            if (standard.subData?.size != null) standard.subData?.size!! - 1 else 0
                        )?.second   // 附加分的最高分
                    if (testValue > maxScoreSecond!!) { // 大于 标准 最高值
                        isItemTotal += 0.0f
                    } else if (testValue <= maxScoreSecond && testValue > maxScoreValue!!) {
                        for (score in standard.data!!) {
                            if (score.second >= testValue) {
                                val result =
                                    decimalFormat.format(score.result * standard.percentage * 1.0f / 100)
                                isItemTotal += result.toFloat()
                                scoreDetail.score = score.result
                                scoreDetail.result = result
                                scoreDetail.level = score.level
                                break
                            }
                        }
                    } else if (testValue <= maxScoreValue!!) {
                        // The bonus row's result is added to the total but kept out of result,
                        // which shows the plain full share; subScore carries the bonus separately.
                        for (score in standard.subData!!) {
                            if (score.second >= testValue.toFloat()) {
                                val result: Int =
                                    (100 * standard.percentage / 100) + score.result
                                isItemTotal += result.toFloat()
                                scoreDetail.score = 100
                                scoreDetail.result = (100 * standard.percentage / 100).toString()
                                scoreDetail.level = "优秀"
                                scoreDetail.subScore = score.result
                                break
                            }
                        }
                    }
                }
                scoreDetail.percentage = standard.percentage
                scoreDetail.testName = standard.text
                totalDetailList.add(scoreDetail)
            } else {
                val scoreDetail = ScoreDetail()

                // Sit-and-reach and the generic tests share this else branch and the ScoreDetail
                // created above.
                if (standard.text.contains("坐位体前屈")) {
                    if (sitAndReach.isNotEmpty()) {
                        // A lone minus sign returns from processTotalDetail, so the total detail
                        // screen does not open.
                        if (sitAndReach.startsWith("-") && sitAndReach.length == 1) return
                        // Normalised through Float, so "12" is stored as "12.0".
                        scoreDetail.value = sitAndReach.toFloat().toString()
                        val minScore = standard.data?.get(0)?.score?.toFloat() //最高判定标准的 分
                        val maxScore = standard.data?.get(
                            if (standard.data?.size != null) standard.data?.size!! - 1 else 0
                        )?.score?.toFloat() //最低判定标准的 分
                        if (sitAndReach.toFloat() == 0.0f) {
                            isItemTotal += 0.0f
                        } else if (sitAndReach.toFloat() < maxScore!!) {
                            isItemTotal += 0.0f
                        } else if (sitAndReach.toFloat() >= maxScore && sitAndReach.toFloat() <= minScore!!) {
                            for (score in standard.data!!) {
                                if (score.score.toFloat() <= sitAndReach.toFloat()) {
                                    val result =
                                        decimalFormat.format(score.result * standard.percentage * 1.0f / 100)
                                    isItemTotal += result.toFloat()
                                    scoreDetail.score = score.result
                                    scoreDetail.result = result
                                    scoreDetail.level = score.level
                                    break
                                }
                            }
                        } else if (sitAndReach.toFloat() > minScore!!) {
                            // Without a bonus table, result is the integer full share; for
                            // example, percentage 10 gives "10".
                            if (standard.subData != null && (standard.subData!!.isEmpty())) {
                                //               项目没有加分
                                val result: Int = 100 * standard.percentage / 100
                                isItemTotal += result.toFloat()
                                scoreDetail.score = 100
                                scoreDetail.result = result.toString()
                                scoreDetail.level = "优秀"
                            } else if (standard.subData?.size!! > 0) {
                                for (score in standard.subData!!) {
                                    if (score.score.toFloat() <= sitAndReach.toFloat()) {
                                        val result: Int =
                                            (100 * standard.percentage / 100) + score.result
                                        isItemTotal += result.toFloat()
                                        scoreDetail.score = 100
                                        scoreDetail.result = (100 * standard.percentage / 100).toString()
                                        scoreDetail.level = "优秀"
                                        scoreDetail.subScore = score.result
                                        break
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // 肺活量、立定跳远、引体向上、仰卧起坐：未输入时按 0 计算
                    val testValue: Float = if (standard.text.contains("肺活量") && vitalCapacity.isNotEmpty()) {
                        vitalCapacity.toFloat()
                    } else if (standard.text.contains("立定跳远") && standJump.isNotEmpty()) {
                        standJump.toFloat()
                    } else if (standard.text.contains("引体向上") && pullUp.isNotEmpty()) {
                        pullUp.toFloat()
                    } else if (standard.text.contains("仰卧起坐") && sitUp.isNotEmpty()) {
                        sitUp.toFloat()
                    } else {
                        0.0f
                    }
                    // Empty fields became 0.0f above, so their value reads "0.0".
                    scoreDetail.value = testValue.toString()
                    val minScore = standard.data?.get(0)?.score?.toFloat()  //最高判定标准的 分
                    val maxScore = standard.data?.get(
                        if (standard.data?.size != null) standard.data?.size!! - 1 else 0
                    )?.score?.toFloat() //最低判定标准的 分
                    if (testValue < maxScore!!) {
                        isItemTotal += 0.0f
                    } else if (testValue >= maxScore && testValue <= minScore!!) {
                        for (score in standard.data!!) {
                            if (score.score.toFloat() <= testValue) {
                                val result =
                                    decimalFormat.format(score.result * standard.percentage * 1.0f / 100)
                                isItemTotal += result.toFloat()
                                scoreDetail.score = score.result
                                scoreDetail.result = result
                                scoreDetail.level = score.level
                                break
                            }
                        }
                    } else if (testValue > minScore!!) {
                        if (standard.subData != null && (standard.subData!!.isEmpty())) {
                            //               项目没有加分
                            val result: Int = 100 * standard.percentage / 100
                            isItemTotal += result.toFloat()
                            scoreDetail.score = 100
                            scoreDetail.result = result.toString()
                            scoreDetail.level = "优秀"
                        } else if (standard.subData?.size!! > 0) {
                            for (score in standard.subData!!) {
                                if (score.score.toFloat() <= testValue) {
                                    val result: Int =
                                        (100 * standard.percentage / 100) + score.result
                                    isItemTotal += result.toFloat()
                                    scoreDetail.score = 100
                                    scoreDetail.result = (100 * standard.percentage / 100).toString()
                                    scoreDetail.level = "优秀"
                                    scoreDetail.subScore = score.result
                                    break
                                }
                            }
                        }
                    }
                }
                scoreDetail.percentage = standard.percentage
                scoreDetail.testName = standard.text
                totalDetailList.add(scoreDetail)
            }
        }

        val intent = Intent(this, TotalScoreDetailActivity::class.java)
        val bundle = Bundle()
        bundle.putString("totalScore", isItemTotal.toString())
        // The level is read from tvRank, so it is whatever processTotal last wrote, while the
        // total is the one just summed. The two agree as long as processTotal ran after the last
        // input change.
        bundle.putString("totalLevel", binding.tvRank.text.toString())
        // ScoreDetail and RankScoreStandard must be Parcelable for these calls.
        bundle.putParcelableArrayList("scoreDetailList",totalDetailList)
        bundle.putParcelableArrayList("rankScoreStandardList",standardList)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * Runs after each picker choice and does nothing until both sex and grade are chosen.
     */
    private fun handleSubject() {
        if (mCurGradeItem == null || mCurSexItem == null) return
        binding.llTips.setVisibility(View.VISIBLE)
        binding.llSubject.setVisibility(View.VISIBLE)
        // Sex id "1", the first sexList entry, shows the 1000 m run and pull-ups and hides the 800
        // m run and sit-ups; any other id shows the reverse. Hidden fields keep their text, and
        // processTotal still reads them.
        if (mCurSexItem?.id.equals("1")) {
            binding.ll1000Run.setVisibility(View.VISIBLE)
            binding.ll800Run.setVisibility(View.GONE)
            binding.llPullUp.setVisibility(View.VISIBLE)
            binding.llSitUp.setVisibility(View.GONE)
        } else {
            binding.ll1000Run.setVisibility(View.GONE)
            binding.ll800Run.setVisibility(View.VISIBLE)
            binding.llPullUp.setVisibility(View.GONE)
            binding.llSitUp.setVisibility(View.VISIBLE)
        }
        // Rescores at once, so the total reflects the new sex and grade.
        processTotal()
    }

    /**
     * Attaches a watcher to every input. Each watcher ends up calling processTotal, so any edit
     * refreshes the total.
     */
    private fun intiEditText() {
        // Height, weight, standing jump and 50 m use CountTextWatcher with the field, processTotal
        // as the callback, and the same 5 and 2 arguments.
        binding.etHeight.addTextChangedListener(
            CountTextWatcher(
                binding.etHeight,
                TextWatchCallBack { processTotal() },
                5, 2
            )
        )
        binding.etWeight.addTextChangedListener(
            CountTextWatcher(
                binding.etWeight,
                TextWatchCallBack { processTotal() },
                5, 2
            )
        )
        // Vital capacity, the two runs, pull-ups and sit-ups use a plain TextWatcher whose only
        // work is in afterTextChanged.
        binding.etVitalCapacity.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Fires after every change, including the clear() calls made by the reset button.
            override fun afterTextChanged(s: Editable) {
                processTotal()
            }
        })
        binding.etStandJump.addTextChangedListener(
            CountTextWatcher(
                binding.etStandJump,
                TextWatchCallBack { processTotal() },
                5, 2
            )
        )
        // Replaces the field's filters with these two; LengthFilter caps the text at 5 characters,
        // the minus sign included.
        binding.etSitAndReach.filters = arrayOf<InputFilter>(
            DecimalDigitsInputFilter(3),
            InputFilter.LengthFilter(5)
        )
        // afterTextChanged trims the text only for logging; processTotal reads the field itself.
        binding.etSitAndReach.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val sitAndReach = binding.etSitAndReach.text.toString().trim()
                processTotal()
                // Logging only, with no effect on scoring.
                if (!StringUtil.isNeg(sitAndReach)) {
                    Log.i(TAG, "etSitAndReach= " + sitAndReach);
                }
                Log.i(TAG, "etSitAndReach= " + sitAndReach);
            }

        })
        binding.et50Run.addTextChangedListener(
            CountTextWatcher(
                binding.et50Run,
                TextWatchCallBack { processTotal() },
                5, 2
            )
        )
        // The 800 m and 1000 m fields feed toInt in every scoring path, so they must hold whole
        // numbers.
        binding.et800Run.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                processTotal()
            }
        })
        binding.et1000Run.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                processTotal()
            }
        })
        binding.etPullUp.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                processTotal()
            }
        })
        binding.etSitUp.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                processTotal()
            }
        })
    }
}

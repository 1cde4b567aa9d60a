/*
 * Fills a run-detail tab with summary figures and two charts, all read from the RunDetailHost the
 * fragment is attached to. onAttach stores the host, getContentView inflates the binding, and
 * initViewsAndEvents then writes the text fields and builds a pace bar chart and a step line
 * chart. The bar chart gets one single-bar data set per pace segment, so each bar can be colored
 * by comparing its value with the host's fastest and slowest pace. The step chart is styled, given
 * its data, and only then given a gradient fill, which needs the data already set. An empty list
 * swaps its chart for a placeholder text view.
 */
package com.prividor.schoolrunning.tourist

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.LineDataSet.Mode
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.prividor.common.base.BaseFragment
import com.prividor.schoolrunning.utils.CommonUtils
import com.prividor.schoolrunning.utils.StringUtil
import com.prividor.schoolrunning.utils.TimeUtils
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.FragmentRunDetailBinding
import com.prividor.schoolrunning.bean.RunningRecordInfo
import java.text.DecimalFormat

/** What the 详情 tab reads from its host: the tourist's and the campus run-detail screens both hold it. */
interface RunDetailHost {
    /**
     * Nullable, so every read in the fragment goes through a safe call; the fields a null record
     * fills with a null text show as empty.
     */
    var recordInfo: RunningRecordInfo?
    var fastSpeed: Float
    /**
     * Both speeds are matched against each segment's configSpeed by exact float equality, so they
     * must be the very values stored in infoConfigSpeedList for the fast and slow colors to
     * appear.
     */
    var slowSpeed: Float
}

class RunDetailFragment : BaseFragment() {
    /**
     * Pattern 0.00 always prints two decimals, e.g. 3.456 becomes "3.46" and 5 becomes "5.00";
     * used for calories, average speed and stride length.
     */
    private val decimalFormat = DecimalFormat("0.00")
    /**
     * Assigned in getContentView; any earlier access throws UninitializedPropertyAccessException,
     * so every other method depends on that call having run first.
     */
    private lateinit var binding : FragmentRunDetailBinding
    /**
     * Set in onAttach, so it is available to every method that runs after the fragment is
     * attached.
     */
    private lateinit var mHost: RunDetailHost

    override fun getContentView() : View? {
        binding = FragmentRunDetailBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host is TouristRunDetailActivity or RunDetailActivity; any other host throws
        // ClassCastException here, before any view is set up.
        mHost = context as RunDetailHost
    }
    override fun lazyLoad() {

    }

    override fun initViewsAndEvents() {
        // The stored start time is turned into milliseconds by TimeUtils and formatted again for
        // display.
        binding.tvStartTime.text = mHost.recordInfo?.playStartTime?.let { TimeUtils.getTimeTampYMDHM(TimeUtils.getDateMills2(it)) }
        // playDistance is truncated to an Int before conversion, so fractional metres are dropped.
        binding.tvDistance.text = mHost.recordInfo?.let { StringUtil.meterToKilometre(
            it.playDistance.toInt()
        ) }
        binding.tvTime.text = mHost.recordInfo?.let { CommonUtils.secToTime(it.playTime) }
        binding.tvCalories.text = decimalFormat.format(mHost.recordInfo?.caloriesBurnedTotal)
        binding.tvConfigSpeed.text = mHost.recordInfo?.let { StringUtil.getMinuteSpeed(it.configSpeedTotal) }
        binding.tvAveSpeed.text = decimalFormat.format(mHost.recordInfo?.hourSpeedTotal)
        binding.tvStepFreq.text = mHost.recordInfo?.stepRateTotal.toString()
        // Stride is multiplied by 100 before formatting, e.g. 0.85 is shown as "85.00".
        binding.tvStepLength.text = decimalFormat.format(mHost.recordInfo?.strideTotal?.times(100))
        binding.tvStepCount.text = mHost.recordInfo?.stepNumberTotal.toString()
        // The same average pace is shown a second time in the chart section, next to the fastest
        // pace.
        binding.tvConfigSpeed2.text = mHost.recordInfo?.let { StringUtil.getMinuteSpeed(it.configSpeedTotal) }
        binding.tvFastConfigSpeed.text = StringUtil.getMinuteSpeed(mHost.fastSpeed)
        //初始化配速柱状图
        initSpeedBarChart()
        // Data and axes are set after the chart style; setSpeedBarChartBarData also decides
        // whether the chart or its placeholder text is shown.
        initSpeedBarChartData()

        //初始化步频折线图
        var itemTimeList = ArrayList<Entry>()
        var entries : Entry
        // Stays 0 when there are no step samples, so tvMaxStepFreq then shows 0.
        var maxStepNumber = 0
        var timeX = 0
        if (!mHost.recordInfo?.infoStepNumberList.isNullOrEmpty()){
            for (stepFreq in   mHost.recordInfo?.infoStepNumberList!!){
                // Incremented before use, so the first sample sits at x = 1, matching the x-axis
                // minimum set in initChart; three samples land at 1, 2 and 3.
                timeX ++
                entries = Entry(timeX.toFloat(),stepFreq.stepNumber.toFloat())
                itemTimeList.add(entries)
                if (maxStepNumber < stepFreq.stepNumber){
                    maxStepNumber = stepFreq.stepNumber
                }
            }
            // Samples exist: the chart and its axis captions are shown and the placeholder hidden;
            // the else branch does the reverse.
            binding.BarChartTextStep.visibility = View.GONE
            binding.lineChartStep.visibility = View.VISIBLE
            binding.tvStepY.visibility = View.VISIBLE
            binding.tvStepX.visibility = View.VISIBLE
        }else{
            binding.BarChartTextStep.visibility = View.VISIBLE
            binding.lineChartStep.visibility = View.GONE
            binding.tvStepY.visibility = View.GONE
            binding.tvStepX.visibility = View.GONE
        }
        binding.tvAvStepFreq.text = mHost.recordInfo?.stepRateTotal.toString()
        binding.tvMaxStepFreq.text = maxStepNumber.toString()
        // Styling first, then data in showLineChart, then the fill: setChartFillDrawable does
        // nothing while the chart has no data, so this order is required. An empty list still
        // yields a data set, but the chart is hidden.
        initChart(binding.lineChartStep,itemTimeList)
        showLineChart(itemTimeList, "步频", resources.getColor(R.color.calories))
        setChartFillDrawable(resources.getDrawable(R.drawable.fade_yellow))
    }
    /**
     * 配速柱状图样式
     */
    private fun initSpeedBarChart() {
        binding.BarChartSpeed.setBackgroundColor(android.graphics.Color.WHITE)
        binding.BarChartSpeed.legend.isEnabled = false //不显示图例
        binding.BarChartSpeed.description.isEnabled = false //不显示描述
        binding.BarChartSpeed.setExtraOffsets(0f, .0f, 0f, 5f) //设置偏移量
        binding.BarChartSpeed!!.isDragEnabled = false //设置 false 不能拖拽，默认是 true 表示可以在图表上拖动
        binding.BarChartSpeed!!.setDrawGridBackground(false) //背景不显示网格
        binding.BarChartSpeed!!.isScaleXEnabled = true //设置 X 轴是可以缩放的
        binding.BarChartSpeed!!.isScaleYEnabled = false //Y 轴不可以缩放
        binding.BarChartSpeed.xAxis.labelRotationAngle = 0f
        //左侧 Y 轴不画网格线
        binding.BarChartSpeed.axisLeft.setDrawGridLines(false)
        binding.BarChartSpeed.setTouchEnabled(false)
    }

    private fun initSpeedBarChartData() {
            setSpeedBarChartBarData() //配置柱状图的数据
            setSpeedAxis() //设置 X、Y 轴样式
    }

    private fun setSpeedAxis() {
        // 设置 X 轴样式
        val xAxis: XAxis = binding.BarChartSpeed.getXAxis()
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false) //不展示网格线
        xAxis.granularity = 1f //设置轴标签的最小间隔
        xAxis.textSize = 10f
        binding.BarChartSpeed.getAxisRight().isEnabled = false
        val axisLeft: YAxis = binding.BarChartSpeed.getAxisLeft()
        axisLeft.axisMinimum = 0f
        axisLeft.textSize = 10f
        // Left-axis labels are converted by the same getMinuteSpeed formatter used for the bar
        // value labels.
        axisLeft.setValueFormatter { value, axis ->  StringUtil.getMinuteSpeed(value) }
        }

    private fun setSpeedBarChartBarData() {
        // 纵坐标数据
        var itemTimeList = ArrayList<IBarDataSet>()
        var dataSet: BarDataSet

        // Counts segments while looping, giving the bars x positions 1 to n, and is reused
        // afterwards to hold the list size.
        var int = 0

        // Hidden up front; the block at the end shows it again only when there are pace segments.
        binding.BarChartSpeed.visibility = View.GONE
            if (!mHost.recordInfo?.infoConfigSpeedList.isNullOrEmpty()){
                for (count in mHost.recordInfo?.infoConfigSpeedList!!){
                    int ++
                if (count.configSpeed == mHost.fastSpeed){
                        // Each bar gets its own one-entry data set, so it can carry its own color
                        // and label.
                        var dataEntries = ArrayList<BarEntry>()
                        dataEntries.add(BarEntry(int.toFloat(),count.configSpeed!!))
                        dataSet = BarDataSet(dataEntries, "最快配速")
                        dataSet.valueTextColor = resources.getColor(R.color.deepGrey)
                        dataSet.valueTextSize = 10f
                        dataSet.color = resources.getColor(R.color.speed_fast)
                        dataSet.setValueFormatter { value, entry, dataSetIndex, viewPortHandler -> StringUtil.getMinuteSpeed(value) }
                        itemTimeList.add(dataSet)
                    }else if (count.configSpeed == mHost.slowSpeed){
                        var dataEntries = ArrayList<BarEntry>()
                        dataEntries.add(BarEntry(int.toFloat(),count.configSpeed!!))
                        dataSet = BarDataSet(dataEntries, "最慢配速")
                        dataSet.valueTextColor = resources.getColor(R.color.deepGrey)
                        dataSet.valueTextSize = 10f
                        dataSet.color = resources.getColor(R.color.speed_slow)
                        dataSet.setValueFormatter { value, entry, dataSetIndex, viewPortHandler -> StringUtil.getMinuteSpeed(value) }
                        itemTimeList.add(dataSet)
                    }else{
                        var dataEntries = ArrayList<BarEntry>()
                        dataEntries.add(BarEntry(int.toFloat(),count.configSpeed!!))
                        dataSet = BarDataSet(dataEntries, "中间速")
                        dataSet.valueTextColor = resources.getColor(R.color.deepGrey)
                        dataSet.valueTextSize = 10f
                        dataSet.color = resources.getColor(R.color.speed)
                        dataSet.setValueFormatter { value, entry, dataSetIndex, viewPortHandler -> StringUtil.getMinuteSpeed(value) }
                        itemTimeList.add(dataSet)

                    }

                }
            }
            // With no segments, BarData is built from an empty list and still assigned; the chart
            // is hidden below.
            var barData = BarData(itemTimeList)
                if (!mHost.recordInfo?.infoConfigSpeedList.isNullOrEmpty()){
                 int = mHost.recordInfo?.infoConfigSpeedList!!.size
                // Bar width grows with the segment count: n segments from 1 to 5 give width n/10,
                // e.g. 3 segments give 0.3; six or more keep the library's default width.
                if (int == 1){
                    barData.barWidth = 0.1f
                } else if (int == 2){
                    barData.barWidth = 0.2f
                }else if(int == 3){
                    barData.barWidth = 0.3f
                }else if (int == 4){
                    barData.barWidth = 0.4f
                }else if (int == 5){
                    barData.barWidth = 0.5f
                }
            }
        binding.BarChartSpeed.data = barData
        binding.BarChartSpeed.invalidate() //更新图表


        // Same emptiness test as the data loop, so the placeholder and the chart are never both
        // visible.
        if (mHost.recordInfo?.infoConfigSpeedList.isNullOrEmpty()){
            binding.BarChartText.visibility = View.VISIBLE
            binding.BarChartSpeed.visibility = View.GONE
            binding.tvSpeedY.visibility = View.GONE
            binding.tvSpeedX.visibility = View.GONE
        }else{
            binding.BarChartText.visibility = View.GONE
            binding.BarChartSpeed.visibility = View.VISIBLE
            binding.tvSpeedY.visibility = View.VISIBLE
            binding.tvSpeedX.visibility = View.VISIBLE

        }
    }

    /**
     * 步频
     */
    private fun initChart(lineChart: LineChart, dataList: ArrayList<Entry>) {

        // 设置背景颜色
        lineChart.setBackgroundColor(Color.WHITE);

        // 不显示背景网格
        lineChart.setDrawGridBackground(false);
        /** 边界设置*/
        // 设置不绘制边框
        lineChart.setDrawBorders(false);
        //设置不允许拖动
        lineChart.setDragEnabled(false)
        //设置不允许触摸
        lineChart.setTouchEnabled(false)
        lineChart.animateY(2500);
        lineChart.animateX(1500);
        val xAxis = lineChart.xAxis
        /**获取y轴左侧数据 */
        val yAxisLeft = lineChart.axisLeft
        /**y轴右侧数据 */
        val yAxisRight = lineChart.axisRight

        xAxis.position = XAxis.XAxisPosition.BOTTOM//设置X轴数据显示位置在底部;
        // Starts at 1 because step samples are numbered from 1 in initViewsAndEvents.
        xAxis.axisMinimum = 1f
        xAxis.granularity = 1f//设置X轴显示刻度上的时间数据间隔;

        yAxisLeft.axisMinimum = 0f
        yAxisRight.axisMinimum = 0f

        //X轴坐标不画网格线
        xAxis.setDrawGridLines(false)
        yAxisRight.setDrawGridLines(false)
        //y轴画网格线
        yAxisLeft.setDrawGridLines(true)
        yAxisLeft.enableGridDashedLine(10f, 10f, 0f);//设置y轴表格显示为虚线;
        // Only the left axis is drawn; its dashed grid lines are the only grid shown.
        yAxisRight.isEnabled = false
        lineChart.legend.isEnabled = false//不显示图例

        val description = Description()
        description.isEnabled = false//设置不可用;
        lineChart.setDescription(description)

    }

    /**
     * 划线
     *
     * @param lineDataSet
     * @param colorId
     */
    private fun initLineDataSet(lineDataSet: LineDataSet, colorId: Int, mode: Mode) {
        // One color serves the line and its circles; showLineChart passes the calories color.
        lineDataSet.color = colorId
        lineDataSet.setCircleColor(colorId)
        lineDataSet.lineWidth = 1f   //设置线宽
        lineDataSet.circleRadius = 3f           //设置焦点圆心的大小
        lineDataSet.setDrawCircleHole(false)
        lineDataSet.setDrawCircles(false)       //不显示圆点
        lineDataSet.valueTextSize = 10f          //设置字体大小
        // Fill is enabled here, but the gradient drawable itself is set later by
        // setChartFillDrawable.
        lineDataSet.setDrawFilled(true)         //启用范围背景填充
        lineDataSet.formLineWidth = 1f
        lineDataSet.formSize = 15f
        lineDataSet.mode = mode    //折线变化方式

        lineDataSet.setDrawValues(false)
    }


    private  fun showLineChart(dataList: ArrayList<Entry>, name: String, color: Int) {

        /** 设置折线  */
        val lineDataSet = LineDataSet(dataList, name)
        initLineDataSet(lineDataSet, color, Mode.LINEAR)
        /** 将数据插入一个数据集合,折线一  */
        val data = LineData(lineDataSet)
        // Replaces any data on the step chart without redrawing; the redraw happens in
        // setChartFillDrawable.
        binding.lineChartStep.data = data
    }


    /**
     * 为折线加渐变色
     */
    private fun setChartFillDrawable(drawable: Drawable) {
        if (binding.lineChartStep.data != null) {
            // Only the first data set gets the gradient; showLineChart adds exactly one, so that
            // is the whole chart.
            if ((binding.lineChartStep.data as LineData).dataSetCount > 0) {
                val lineDataSet = (binding.lineChartStep.data as LineData).getDataSetByIndex(
                    0
                ) as LineDataSet
                lineDataSet.setDrawFilled(true)
                lineDataSet.fillDrawable = drawable
                //设置渐变背景
                binding.lineChartStep.invalidate()
            }
        }
    }
}

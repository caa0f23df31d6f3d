/*
 * Feeds a RecyclerView with article rows in five layouts, picked per item from the art_picmode
 * string of each DatasBean. RecyclerView asks getItemViewType for a type, then onCreateViewHolder
 * inflates the matching layout and holder. onBindViewHolder works out the type again and hands the
 * row to one of five bind helpers. Each helper fills the title, type name, read count, price span,
 * hot and high-price badges and title colour, loads images with Glide, and wires two clicks. The
 * list is shared by all of them and is changed in place when a user dismisses a row through the
 * popup, which then notifies the adapter.
 */
package com.jallalia.elephant.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.support.v7.widget.RecyclerView
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.jallalia.elephant.R
import com.jallalia.elephant.listener.ItemClickListener
import com.jallalia.elephant.net.response.ArticleListResponseEntity
import com.jallalia.elephant.util.CommonUtils
import com.jallalia.elephant.viewholder.ArticleBigViewHolder
import com.jallalia.elephant.viewholder.ArticleLeftViewHolder
import com.jallalia.elephant.viewholder.ArticleOneViewHolder
import com.jallalia.elephant.viewholder.ArticleRightViewHolder
import com.jallalia.elephant.viewholder.ArticleThreeViewHolder
import com.jallalia.elephant.widget.pop.FitPopupUtil

/**
 * 文章列表适配器
 *
 * 包含了: 左图文、右图文、三图文、大图文、单图文
 */
class ArticleListAdapter(private var context: Context?, list: MutableList<Any>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows shown by the adapter. Kotlin assignment keeps the same object, so removals made by the
     * dismiss popup also appear in the caller's list. A null list gives zero rows, and every
     * list?. access yields null.
     */
    private var list: MutableList<Any>? = list
    /**
     * Created once from the constructor context and reused by onCreateViewHolder for all five
     * layouts.
     */
    private var inflater:LayoutInflater?=LayoutInflater.from(context)//通过context上下文来获得此类对象
    private val TAG = "ZQArticleListAdapter"
    /**
     * 自定义点击事件接口
     */
    private var listener:ItemClickListener?=null//使用var因为下面还要修改这个对象
    /**
     * Replaces any earlier listener. Until this is called, row taps do nothing because each click
     * handler calls listener?.onItemClick.
     */
    fun setListener(listener: ItemClickListener) {
        this.listener = listener
    }

    // 把每个图文类型对应于一个常量的type值
    private var leftViewType=0//左图文
    /**
     * These five values are the only types getItemViewType returns, and onCreateViewHolder and
     * onBindViewHolder compare against them, so they must stay distinct. leftViewType equals the 0
     * that the base getItemViewType returns.
     */
    private val rightViewType=1//右图文
    private val threeViewType=2//三图文
    private val bigViewType=3//大图文
    private val oneViewType=4//单图文
    override fun getItemViewType(position: Int): Int {//viewholder处理哪一个item的显示，用这个返回值来决定
        // The base adapter returns 0 here, which is leftViewType. So an item that is not a
        // DatasBean, or whose art_picmode matches none of the five codes (null included), keeps 0
        // and gets the left layout. Example: "M_TT_PB3" gives 2 and a three-picture row; any
        // unlisted code gives 0.
        var resultType=super.getItemViewType(position)
        val curData=list?.get(position)
        when(curData){
            is ArticleListResponseEntity.DatasBean ->{
                when(curData.art_picmode){// 根据图片模式确定对应的item的type
                    "M_TL_PR" -> resultType=leftViewType
                    "M_PL_TR" -> resultType=rightViewType
                    "M_TT_PBG" -> resultType=bigViewType
                    "M_TT_PF" -> resultType=oneViewType
                    "M_TT_PB3" -> resultType=threeViewType
                    else -> {
                    }
                }
            }
        }
        return resultType
    }


    /**
     *
     * 调用 viewholder
     * @param parent
     * @param viewType
     * @return
     */
    //创建viewholder并返回这个对象
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        // Each branch inflates with attachToRoot false because RecyclerView attaches the item view
        // itself. Layout and holder class must stay paired, since each bind helper checks the
        // holder with as? against the class it expects.
        if(viewType==leftViewType){//左图文
            val view=inflater?.inflate(R.layout.item_articel_list_left_layout,parent,false)
            return ArticleLeftViewHolder(view)
        }
        else if(viewType==rightViewType){//右图文
            val view=inflater?.inflate(R.layout.item_articel_list_right_layout,parent,false)
            return ArticleRightViewHolder(view)
        }
        else if(viewType==threeViewType){//三图文
            val view=inflater?.inflate(R.layout.item_articel_list_three_layout,parent,false)
            return ArticleThreeViewHolder(view)
        }
        else if(viewType==bigViewType){//大图文
            val view=inflater?.inflate(R.layout.item_articel_list_big_layout,parent,false)
            return ArticleBigViewHolder(view)
        }
        else if(viewType==oneViewType){//单图文
            val view=inflater?.inflate(R.layout.item_articel_list_one_layout,parent,false)
            return ArticleOneViewHolder(view)
        }
        else{
            // Fallback for any other viewType. getItemViewType never produces one, so this branch
            // only matters if the two methods stop agreeing.
            val view=inflater?.inflate(R.layout.item_articel_list_left_layout,parent,false)
            return ArticleLeftViewHolder(view)
        }

    }

    /**
     * Size of the shared list at call time, so it drops by one as soon as a dismissal removes a
     * row.
     */
    override fun getItemCount(): Int {
       if(list!=null) {
           return list!!.size
       }
        return 0
    }

    /**
     * 数据设置
     * @param viewHolder viewHolder
     * @param position position
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder?, position: Int) {

        // The type is worked out again from the item rather than read from the holder. Each helper
        // still checks the holder class with as? and returns quietly on a mismatch.
        var viewType=getItemViewType(position)

        //左图文
        if(viewType==leftViewType) {
            // Any exception while binding ends the work for this row only, for example an item
            // that is not a DatasBean (a non-numeric art_ad counts as 0). Views set before
            // the failure keep their new values, and the rest keep whatever the recycled holder
            // showed before.
            try {
                bindLeftHolder(viewHolder, position)
            } catch (e: Exception) {
            }
        }
        //右图文
        else if(viewType==rightViewType){
            try {
                bindRightHolder(viewHolder, position)
            }catch(e:Exception){
            }
        }
        //三图文
        else if(viewType==threeViewType){
            try {
                bindThreeHolder(viewHolder, position)
            }catch(e:Exception){
            }
        }
        //大图文
        else if(viewType==bigViewType){
            try {
                bindBigHolder(viewHolder, position)
            }catch(e:Exception){
            }
        }
        //单图文
        else if(viewType==oneViewType){
            try {
                bindOneHolder(viewHolder, position)
            }catch(e:Exception){
            }
        }
    }

    /**
     * 绑定左图文
     */
    private fun bindLeftHolder(viewHolder: RecyclerView.ViewHolder?, position: Int){


        // Throws for an item that is not a DatasBean, for a null list, or for a position past the
        // end; each case ends this row in onBindViewHolder's catch. After the cast data is
        // non-null, so the ?. and !! below never change a result.
        val data = list?.get(position) as ArticleListResponseEntity.DatasBean//根据位置来获得对应的数据对象
        // Null text fields become "", so a null title clears the view and a null vistts still
        // shows the bare "阅读" suffix.
        val title = data?.art_title ?: ""//文章标题
        val artTypeName = data?.art_typename ?: ""//类型名称
        val readCount = data?.vistts ?: ""//阅读量，访问量，是一样的
        val readDesc = data?.read_desc ?: ""//描述
        val readPrice = data?.read_price ?: ""//价格
        val readUnit = data?.read_unit ?: ""//单位
        val bold = data.bold
        //高价标识
        val gaojiaFlag = data?.art_ad?.toIntOrNull() ?: 0// 0 非高价  1 高价

        // Only controls the hot badge: any value above 0 shows it, 0 or below hides it.
        val allcomment = data.allcomment//评论数
        // All fields are read before this check. A holder of another class makes the method return
        // with no view touched, so everything below runs only on an ArticleLeftViewHolder.
        val viewHoler=viewHolder as? ArticleLeftViewHolder?:return
        if(viewHoler!=null) {
            // The title text is set here, and its colour is set further down from isReadOver. Both
            // branches set a colour, so a recycled row never keeps the previous row's read state.
            viewHoler?.title?.setText(title)


            viewHoler?.artTypeName?.setText(artTypeName)

            // Example: vistts "120" shows "120阅读".
            viewHoler?.readCount?.setText(readCount + "阅读")


            //自动登录状态下,隐藏文章价格
            if(CommonUtils.isAutoLoginEnabled()){
                // While auto login is enabled the price view is emptied on every bind, whatever
                // the price fields hold.
                viewHoler?.readPrice?.setText("")

            }else {// 非自动登录状态，按正常的逻辑来处理
                // The styled price is built only when description, price and unit are all
                // non-empty; if any one is missing, the view is cleared.
                if(readDesc!="" && readPrice != "" && readUnit!=""){
                    //设置文章的价格
                    val allSptring = "$readDesc$readPrice$readUnit"
                    val readPriceSpan=SpannableString(allSptring)
                    // The span bounds pick out just the price inside the joined text. Example:
                    // desc "约", price "30", unit "元" gives "约30元", start 1 and end 3, so only "30"
                    // is styled.
                    val start=readDesc!!.length
                    val end=start+readPrice!!.length
                    // Spannable.SPAN_INCLUSIVE_EXCLUSIVE：包含起点，不包含终点
                    if(end> start){
                        // bold is compared with 1 only; any other value gets the red colour
                        // without bold.
                        if(bold==1){//是粗体
                            val boldStyle=StyleSpan(Typeface.BOLD)
                            val colorStyle=ForegroundColorSpan(Color.parseColor("#FF0000"))
                            readPriceSpan.setSpan(boldStyle,start,end,Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                            readPriceSpan.setSpan(colorStyle,start,end,Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        }
                        else{//非粗体
                            val colorStyle=ForegroundColorSpan(Color.parseColor("#FF0000"))
                            readPriceSpan.setSpan(colorStyle,start,end,Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        }

                        // The SpannableString keeps its spans when set on the TextView, so the
                        // price shows with the colour and weight built above.
                        viewHoler?.readPrice?.setText(readPriceSpan)
                    }
                    else{
                        viewHoler?.readPrice?.setText("")
                    }
                }
                else{
                    viewHoler?.readPrice?.setText("")
                }
            }

            // 是否有热门展示
            if(allcomment>0){//是热门文章
                // 设置热门显示
                viewHoler?.hot?.visibility=View.VISIBLE

            }else{// 不是热门文章
                viewHoler?.hot?.visibility=View.GONE
            }

            // 是否要显示高价
            if(gaojiaFlag==1){ // 高价
                // Only exactly 1 shows the high-price badge; 0, 2 or any other value hides it.
                viewHoler?.gaojiaFlag?.visibility=View.VISIBLE
            }else{
                viewHoler?.gaojiaFlag?.visibility=View.GONE
            }

            //根据是否已读设置文字颜色
            if(data!!.isReadOver){
                //是已读状态
                viewHoler?.title?.setTextColor(Color.parseColor("#9F9F9F"))
            }
            else{
                //未读状态。
                viewHoler?.title?.setTextColor(Color.parseColor("#272727"))
            }



            //加载左侧图文的图片
            val artPicList=data.art_pic
            // Only the first URL is used. With a null or empty art_pic no request is made, and the
            // ImageView keeps whatever it last showed.
            if(artPicList!= null &&artPicList.isNotEmpty()){
                // String concatenation turns the element into text through toString, whatever the
                // element's type.
                val picUrl ="" + artPicList[0]
                // The request is tied to the adapter's context and decodes the image as a Bitmap
                // straight into the holder's ImageView.
                Glide.with(context)
                        .asBitmap().load(picUrl).into(viewHoler.image)

            }

            //自定义点击事件
            viewHoler?.parentLayout?.setOnClickListener(object :View.OnClickListener{
                // position is the value captured at bind time. It stays correct after a dismissal
                // because the range notify below makes the later rows bind again with their new
                // positions.
                override fun onClick(v: View?) {
                    listener?.onItemClick(v,position)
                }
            })
            //设置不再显示
            viewHoler?.unlikeReason?.setOnClickListener(object: View.OnClickListener {
                override fun onClick(v: View?) {
                    // Needs the adapter to be built with an Activity. This cast runs on tap,
                    // outside onBindViewHolder's try, so any other context type throws here.
                    val popupUtil = FitPopupUtil(this@ArticleListAdapter.context as Activity)
                    popupUtil.setOnClickListener(object : FitPopupUtil.OnCommitClickListener {
                        override fun onClick(reason: String?) { // 回调设置点击事件
                            // Runs when the user commits a reason in the popup. The reason is only
                            // logged, and then the row is removed from the shared list.
                            Log.i("文章列表", "选中不喜欢的原因 : $reason")
                            //移除当前不喜欢的数据项
                            list?.removeAt(position)
                            //通知适配器数据改变了
                            try {
                                // After the removal, notifyItemRemoved animates the row away and
                                // notifyItemRangeChanged rebinds rows from position onward, so
                                // their click handlers capture the shifted positions. Example:
                                // dismissing row 2 of 5 makes the old row 3 bind again as row 2.
                                notifyItemRemoved(position)//局部刷新
                                notifyItemRangeChanged(position, list!!.size)//同步更新后面的position
                            }
                            catch(e:Exception){
                                // If either notify call throws, the whole list is refreshed
                                // instead, so the screen still matches the shorter list.
                                notifyDataSetChanged()// 全部刷新
                            }
                        }
                    })
                    // The popup is anchored to the tapped dismiss view. Nothing in the list
                    // changes until a reason is committed.
                    popupUtil.showPopup(v);
                }
            })

        }
    }
    /**
     * 绑定右图文
     */
    private fun bindRightHolder(viewHolder: RecyclerView.ViewHolder?, position: Int){

        // Reads the same fields in the same way as bindLeftHolder; a non-DatasBean item ends this
        // row's binding the same way.
        val data = list?.get(position) as ArticleListResponseEntity.DatasBean//根据位置来获得对应的数据对象
        val title = data?.art_title ?: ""//文章标题
        val artTypeName = data?.art_typename ?: ""//类型名称
        val readCount = data?.vistts ?: ""//阅读量，访问量，是一样的
        val readDesc = data?.read_desc ?: ""//描述
        val readPrice = data?.read_price ?: ""//价格
        val readUnit = data?.read_unit ?: ""//单位
        val bold = data.bold

        //高价标识
        val gaojiaFlag = data?.art_ad?.toIntOrNull() ?: 0// 0 非高价  1 高价

        val allcomment = data.allcomment

        // Only an ArticleRightViewHolder passes; any other holder returns before a view is
        // touched.
        val viewHoler=viewHolder as? ArticleRightViewHolder ?:return
        if(viewHoler!=null) {
            viewHoler?.title?.setText(title)


            viewHoler?.artTypeName?.setText(artTypeName)

            viewHoler?.readCount?.setText(readCount + "阅读")

            //自动登录状态下,隐藏文章价格
            if(CommonUtils.isAutoLoginEnabled()){
                viewHoler?.readPrice?.setText("")

            }else {// 非自动登录状态，按正常的逻辑来处理
                // Same rule as the left row: all three price parts must be non-empty before the
                // span is built.
                if (readDesc != "" && readPrice != "" && readUnit != "") {
                    //设置文章的价格
                    val allSptring = "$readDesc$readPrice$readUnit"
                    val readPriceSpan = SpannableString(allSptring)
                    val start = readDesc!!.length
                    // Example: desc "ab", price "5", unit "c" gives "ab5c" with the span from 2 to
                    // 3.
                    val end = start + readPrice!!.length
                    // Spannable.SPAN_INCLUSIVE_EXCLUSIVE：包含起点，不包含终点
                    if (end > start) {
                        if (bold == 1) {//是粗体
                            val boldStyle = StyleSpan(Typeface.BOLD)
                            val colorStyle = ForegroundColorSpan(Color.parseColor("#FF0000"))
                            readPriceSpan.setSpan(boldStyle, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                            readPriceSpan.setSpan(colorStyle, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        } else {//非粗体
                            val colorStyle = ForegroundColorSpan(Color.parseColor("#FF0000"))
                            readPriceSpan.setSpan(colorStyle, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        }

                        viewHoler?.readPrice?.setText(readPriceSpan)
                    } else {
                        viewHoler?.readPrice?.setText("")
                    }

                } else {
                    viewHoler?.readPrice?.setText("")
                }
            }

            // 是否有热门展示
            if(allcomment>0){//是热门文章
                // 设置热门显示
                viewHoler?.hot?.visibility=View.VISIBLE

            }else{// 不是热门文章
                viewHoler?.hot?.visibility=View.GONE
            }

            // 是否要显示高价
            if(gaojiaFlag==1){ // 高价
                viewHoler?.gaojiaFlag?.visibility=View.VISIBLE
            }else{
                viewHoler?.gaojiaFlag?.visibility=View.GONE
            }
            //根据是否已读设置文字颜色
            if(data!!.isReadOver){
                //是已读状态
                viewHoler?.title?.setTextColor(Color.parseColor("#9F9F9F"))
            }
            else{
                //未读状态。
                viewHoler?.title?.setTextColor(Color.parseColor("#272727"))
            }



            //加载图文的图片
            val artPicList=data.art_pic
            // As in the left row, only art_pic[0] is loaded, and an empty list leaves the image as
            // it was.
            if(artPicList!= null &&artPicList.isNotEmpty()){
                val picUrl ="" + artPicList[0]
                Glide.with(context)
                        .asBitmap().load(picUrl).into(viewHoler.image)

            }

            //自定义点击事件
            viewHoler?.parentLayout?.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    // Passes the tapped view and the bind-time position to the listener set
                    // through setListener.
                    listener?.onItemClick(v,position)
                }
            })
            //设置不再显示
            viewHoler?.unlikeReason?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val popupUtil = FitPopupUtil(this@ArticleListAdapter.context as Activity)
                    popupUtil.setOnClickListener(object : FitPopupUtil.OnCommitClickListener {
                        override fun onClick(reason: String?) { // 回调设置点击事件
                            Log.i("文章列表", "选中不喜欢的原因 : $reason")
                            //移除当前不喜欢的数据项
                            list?.removeAt(position)
                            //通知适配器数据改变了
                            try {
                                // Same removal and notify sequence as in bindLeftHolder. The five
                                // helpers each hold their own copy of this logic, so a change to
                                // one must be made in all five.
                                notifyItemRemoved(position)
                                notifyItemRangeChanged(position, list!!.size)
                            }
                            catch(e:Exception){
                                notifyDataSetChanged()// 全部刷新
                            }
                        }
                    })
                    popupUtil.showPopup(v);
                }
            })
        }
    }
    /**
     * 绑定三图文
     */
    private fun bindThreeHolder(viewHolder: RecyclerView.ViewHolder?, position: Int){

        // Reads the same fields as the other helpers; only the image handling below differs.
        val data = list?.get(position) as ArticleListResponseEntity.DatasBean//根据位置来获得对应的数据对象
        val title = data?.art_title ?: ""//文章标题
        val artTypeName = data?.art_typename ?: ""//类型名称
        val readCount = data?.vistts ?: ""//阅读量，访问量，是一样的
        val readDesc = data?.read_desc ?: ""//描述
        val readPrice = data?.read_price ?: ""//价格
        val readUnit = data?.read_unit ?: ""//单位
        val bold = data.bold

        //高价标识
        val gaojiaFlag = data?.art_ad?.toIntOrNull() ?: 0// 0 非高价  1 高价

        val allcomment = data.allcomment

        // Only an ArticleThreeViewHolder passes; the three ImageViews used below exist only on
        // this holder.
        val viewHoler=viewHolder as? ArticleThreeViewHolder ?:return
        if(viewHoler!=null) {
            viewHoler?.title?.setText(title)


            viewHoler?.artTypeName?.setText(artTypeName)

            viewHoler?.readCount?.setText(readCount + "阅读")

            //自动登录状态下,隐藏文章价格
            if(CommonUtils.isAutoLoginEnabled()){
                viewHoler?.readPrice?.setText("")

            }else {// 非自动登录状态，按正常的逻辑来处理

                // Same all-three-parts rule for the price as the other layouts.
                if (readDesc != "" && readPrice != "" && readUnit != "") {
                    //设置文章的价格
                    val allSptring = "$readDesc$readPrice$readUnit"
                    val readPriceSpan = SpannableString(allSptring)
                    val start = readDesc!!.length
                    val end = start + readPrice!!.length
                    // Spannable.SPAN_INCLUSIVE_EXCLUSIVE：包含起点，不包含终点
                    if (end > start) {
                        if (bold == 1) {//是粗体
                            val boldStyle = StyleSpan(Typeface.BOLD)
                            val colorStyle = ForegroundColorSpan(Color.parseColor("#FF0000"))
                            readPriceSpan.setSpan(boldStyle, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                            readPriceSpan.setSpan(colorStyle, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        } else {//非粗体
                            val colorStyle = ForegroundColorSpan(Color.parseColor("#FF0000"))
                            readPriceSpan.setSpan(colorStyle, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        }

                        viewHoler?.readPrice?.setText(readPriceSpan)
                    } else {
                        viewHoler?.readPrice?.setText("")
                    }

                } else {
                    viewHoler?.readPrice?.setText("")
                }
            }

            // 是否有热门展示
            if(allcomment>0){//是热门文章
                // 设置热门显示
                viewHoler?.hot?.visibility=View.VISIBLE

            }else{// 不是热门文章
                viewHoler?.hot?.visibility=View.GONE
            }

            // 是否要显示高价
            if(gaojiaFlag==1){ // 高价
                viewHoler?.gaojiaFlag?.visibility=View.VISIBLE
            }else{
                viewHoler?.gaojiaFlag?.visibility=View.GONE
            }

            //根据是否已读设置文字颜色
            if(data!!.isReadOver){
                //是已读状态
                viewHoler?.title?.setTextColor(Color.parseColor("#9F9F9F"))
            }
            else{
                //未读状态。
                viewHoler?.title?.setTextColor(Color.parseColor("#272727"))
            }



            //加载三图文的图片
            val artPicList=data.art_pic
            // The number of URLs decides how many of the three ImageViews get a new request.
            // Elements are passed to Glide as they are, without the string prefix used in the
            // single-image rows.
            if(artPicList!= null &&artPicList.isNotEmpty()){

                val count = artPicList.size
                when(count){
                    // One URL fills image1 only. image2 and image3 get no new request, so they
                    // keep what the recycled holder last loaded.
                    1->{
                        Glide
                                .with(context)
                                .asBitmap()
                                .load(artPicList[0])
                                .into(viewHoler.image1)

                    }
                    // Two URLs fill image1 and image2; image3 gets no new request.
                    2 -> {
                        //加载前两张图片
                        Glide
                                .with(context)
                                .asBitmap()
                                .load(artPicList[0])
                                .into(viewHoler.image1)

                        Glide
                                .with(context)
                                .asBitmap()
                                .load(artPicList[1])
                                .into(viewHoler.image2)
                    }
                    else->{
                        //加载三张图片
                        //加载前两张图片
                        Glide
                                .with(context)
                                .asBitmap()
                                .load(artPicList[0])
                                .into(viewHoler.image1)
                        // This branch covers three or more URLs: indexes 0, 1 and 2 fill the three
                        // views, and any URL after the third is ignored.
                        Glide
                                .with(context)
                                .asBitmap()
                                .load(artPicList[1])
                                .into(viewHoler.image2)

                        //加载第三张图片
                        Glide
                                .with(context)
                                .asBitmap()
                                .load(artPicList[2])
                                .into(viewHoler.image3)
                    }
                }

            }

            //自定义点击事件
            viewHoler?.parentLayout?.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    // Reports this row's bind-time position, just as the single-image layouts do.
                    listener?.onItemClick(v,position)
                }
            })
            //设置不再显示
            viewHoler?.unlikeReason?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Same Activity cast as the other dismiss handlers, evaluated only when the
                    // dismiss view is tapped.
                    val popupUtil = FitPopupUtil(this@ArticleListAdapter.context as Activity)
                    popupUtil.setOnClickListener(object : FitPopupUtil.OnCommitClickListener {
                        override fun onClick(reason: String?) { // 回调设置点击事件
                            Log.i("文章列表", "选中不喜欢的原因 : $reason")
                            //移除当前不喜欢的数据项
                            list?.removeAt(position)
                            //通知适配器数据改变了
                            try {
                                // Same notify pair as the other layouts, so later rows bind again
                                // with shifted positions.
                                notifyItemRemoved(position)
                                notifyItemRangeChanged(position, list!!.size)
                            }
                            catch(e:Exception){
                                notifyDataSetChanged()// 全部刷新
                            }
                        }
                    })
                    popupUtil.showPopup(v);
                }
            })

        }
    }
    /**
     * 绑定大图文
     */
    private fun bindBigHolder(viewHolder: RecyclerView.ViewHolder?, position: Int){

        // Same field reading as the other helpers; the big layout differs only in its holder class
        // and layout file.
        val data = list?.get(position) as ArticleListResponseEntity.DatasBean//根据位置来获得对应的数据对象
        val title = data?.art_title ?: ""//文章标题
        val artTypeName = data?.art_typename ?: ""//类型名称
        val readCount = data?.vistts ?: ""//阅读量，访问量，是一样的
        val readDesc = data?.read_desc ?: ""//描述
        val readPrice = data?.read_price ?: ""//价格
        val readUnit = data?.read_unit ?: ""//单位
        val bold = data.bold

        //高价标识
        val gaojiaFlag = data?.art_ad?.toIntOrNull() ?: 0// 0 非高价  1 高价

        val allcomment = data.allcomment

        // Only an ArticleBigViewHolder passes; any other holder returns silently.
        val viewHoler=viewHolder as? ArticleBigViewHolder ?:return
        if(viewHoler!=null) {
            viewHoler?.title?.setText(title)


            viewHoler?.artTypeName?.setText(artTypeName)

            viewHoler?.readCount?.setText(readCount + "阅读")

            //自动登录状态下,隐藏文章价格
            if(CommonUtils.isAutoLoginEnabled()){
                viewHoler?.readPrice?.setText("")

            }else {// 非自动登录状态，按正常的逻辑来处理
                // Same all-three-parts rule for the price as the other layouts.
                if (readDesc != "" && readPrice != "" && readUnit != "") {
                    //设置文章的价格
                    val allSptring = "$readDesc$readPrice$readUnit"
                    val readPriceSpan = SpannableString(allSptring)
                    val start = readDesc!!.length
                    val end = start + readPrice!!.length
                    // Spannable.SPAN_INCLUSIVE_EXCLUSIVE：包含起点，不包含终点
                    if (end > start) {
                        if (bold == 1) {//是粗体
                            val boldStyle = StyleSpan(Typeface.BOLD)
                            val colorStyle = ForegroundColorSpan(Color.parseColor("#FF0000"))
                            readPriceSpan.setSpan(boldStyle, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                            readPriceSpan.setSpan(colorStyle, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        } else {//非粗体
                            val colorStyle = ForegroundColorSpan(Color.parseColor("#FF0000"))
                            readPriceSpan.setSpan(colorStyle, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        }

                        // Shows the styled price built above.
                        viewHoler?.readPrice?.setText(readPriceSpan)
                    } else {
                        viewHoler?.readPrice?.setText("")
                    }

                } else {
                    viewHoler?.readPrice?.setText("")
                }
            }

            // 是否有热门展示
            if(allcomment>0){//是热门文章
                // 设置热门显示
                viewHoler?.hot?.visibility=View.VISIBLE

            }else{// 不是热门文章
                viewHoler?.hot?.visibility=View.GONE
            }

            // 是否要显示高价
            if(gaojiaFlag==1){ // 高价
                viewHoler?.gaojiaFlag?.visibility=View.VISIBLE
            }else{
                viewHoler?.gaojiaFlag?.visibility=View.GONE
            }

            //根据是否已读设置文字颜色
            if(data!!.isReadOver){
                //是已读状态
                viewHoler?.title?.setTextColor(Color.parseColor("#9F9F9F"))
            }
            else{
                //未读状态。
                viewHoler?.title?.setTextColor(Color.parseColor("#272727"))
            }



            //加载大图文的图片
            val artPicList=data.art_pic
            // Only the first URL goes into the single large ImageView; an empty list makes no
            // request.
            if(artPicList!= null &&artPicList.isNotEmpty()){
                val picUrl ="" + artPicList[0]
                Glide.with(context)
                        .asBitmap().load(picUrl).into(viewHoler.image)

            }

            //自定义点击事件
            viewHoler?.parentLayout?.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    listener?.onItemClick(v,position)
                }
            })
            //设置不再显示
            viewHoler?.unlikeReason?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Same popup flow as the other layouts: nothing changes until a reason is
                    // committed.
                    val popupUtil = FitPopupUtil(this@ArticleListAdapter.context as Activity)
                    popupUtil.setOnClickListener(object : FitPopupUtil.OnCommitClickListener {
                        override fun onClick(reason: String?) { // 回调设置点击事件
                            Log.i("文章列表", "选中不喜欢的原因 : $reason")
                            //移除当前不喜欢的数据项
                            list?.removeAt(position)
                            //通知适配器数据改变了
                            try {
                                // Same notify pair as in bindLeftHolder, keeping the captured
                                // positions of later rows current.
                                notifyItemRemoved(position)
                                notifyItemRangeChanged(position, list!!.size)
                            }
                            catch(e:Exception){
                                notifyDataSetChanged()// 全部刷新
                            }
                        }
                    })
                    popupUtil.showPopup(v);
                }
            })

        }
    }
    /**
     * 绑定单图文
     */
    private fun bindOneHolder(viewHolder: RecyclerView.ViewHolder?, position: Int){

        // Same field reading as the other helpers, with the same per-row failure on a
        // non-DatasBean item.
        val data = list?.get(position) as ArticleListResponseEntity.DatasBean//根据位置来获得对应的数据对象
        val title = data?.art_title ?: ""//文章标题
        val artTypeName = data?.art_typename ?: ""//类型名称
        val readCount = data?.vistts ?: ""//阅读量，访问量，是一样的
        val readDesc = data?.read_desc ?: ""//描述
        val readPrice = data?.read_price ?: ""//价格
        val readUnit = data?.read_unit ?: ""//单位
        val bold = data.bold

        //高价标识
        val gaojiaFlag = data?.art_ad?.toIntOrNull() ?: 0// 0 非高价  1 高价

        val allcomment = data.allcomment

        // Only an ArticleOneViewHolder passes; any other holder returns before a view is touched.
        val viewHoler=viewHolder as? ArticleOneViewHolder ?:return
        if(viewHoler!=null) {
            viewHoler?.title?.setText(title)


            viewHoler?.artTypeName?.setText(artTypeName)

            viewHoler?.readCount?.setText(readCount + "阅读")

            //自动登录状态下,隐藏文章价格
            if(CommonUtils.isAutoLoginEnabled()){
                viewHoler?.readPrice?.setText("")

            }else {// 非自动登录状态，按正常的逻辑来处理
                // Same all-three-parts rule for the price as the other layouts.
                if (readDesc != "" && readPrice != "" && readUnit != "") {
                    //设置文章的价格
                    val allSptring = "$readDesc$readPrice$readUnit"
                    val readPriceSpan = SpannableString(allSptring)
                    val start = readDesc!!.length
                    val end = start + readPrice!!.length
                    // Spannable.SPAN_INCLUSIVE_EXCLUSIVE：包含起点，不包含终点
                    if (end > start) {
                        if (bold == 1) {//是粗体
                            val boldStyle = StyleSpan(Typeface.BOLD)
                            val colorStyle = ForegroundColorSpan(Color.parseColor("#FF0000"))
                            readPriceSpan.setSpan(boldStyle, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                            readPriceSpan.setSpan(colorStyle, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        } else {//非粗体
                            val colorStyle = ForegroundColorSpan(Color.parseColor("#FF0000"))
                            readPriceSpan.setSpan(colorStyle, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        }

                        viewHoler?.readPrice?.setText(readPriceSpan)
                    } else {
                        viewHoler?.readPrice?.setText("")
                    }

                } else {
                    viewHoler?.readPrice?.setText("")
                }
            }
            // 是否有热门展示
            if(allcomment>0){//是热门文章
                // 设置热门显示
                viewHoler?.hot?.visibility=View.VISIBLE

            }else{// 不是热门文章
                viewHoler?.hot?.visibility=View.GONE
            }

            // 是否要显示高价
            if(gaojiaFlag==1){ // 高价
                viewHoler?.gaojiaFlag?.visibility=View.VISIBLE
            }else{
                viewHoler?.gaojiaFlag?.visibility=View.GONE
            }

            //根据是否已读设置文字颜色
            if(data.isReadOver){
                // Grey for a read article. data is already non-null after the cast, so reading
                // isReadOver without !! gives the same result as in the other helpers.
                viewHoler?.title?.setTextColor(Color.parseColor("#9F9F9F"))
            }
            else{
                viewHoler?.title?.setTextColor(Color.parseColor("#272727"))
            }

            //加载单图文的图片
            val artPicList=data.art_pic
            // Only the first URL is used, with the same empty-list behaviour as the other
            // single-image rows.
            if(artPicList!= null &&artPicList.isNotEmpty()){
                val picUrl ="" + artPicList[0]
                // This layout's holder exposes its picture as image1, not image, so the target
                // differs from the left, right and big rows.
                Glide.with(context)
                        .asBitmap().load(picUrl).into(viewHoler.image1)

            }

            //自定义点击事件
            viewHoler?.parentLayout?.setOnClickListener(object :View.OnClickListener{
                // Reports the bind-time position to the listener, which may be null until
                // setListener is called.
                override fun onClick(v: View?) {
                    listener?.onItemClick(v,position)
                }
            })
            //设置不再显示
            viewHoler?.unlikeReason?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Same Activity requirement as the other dismiss handlers.
                    val popupUtil = FitPopupUtil(this@ArticleListAdapter.context as Activity)
                    popupUtil.setOnClickListener(object : FitPopupUtil.OnCommitClickListener {
                        override fun onClick(reason: String?) { // 回调设置点击事件
                            Log.i("文章列表", "选中不喜欢的原因 : $reason")
                            //移除当前不喜欢的数据项
                            list?.removeAt(position)
                            //通知适配器数据改变了
                            try {
                                // Same removal notify sequence as the other four helpers.
                                notifyItemRemoved(position)
                                notifyItemRangeChanged(position, list!!.size)
                            }
                            catch(e:Exception){
                                // Full refresh used only when the item-level notifications throw.
                                notifyDataSetChanged()// 全部刷新
                            }
                        }
                    })
                    // Shows the reason popup next to the tapped view; the row is removed only from
                    // the commit callback above.
                    popupUtil.showPopup(v);
                }
            })

        }
    }
}

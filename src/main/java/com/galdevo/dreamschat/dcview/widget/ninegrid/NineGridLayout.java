/*
 * Lays out images in a grid of square cells, at most three per row, and shows a lone image at its
 * own fixed size. Callers set an image loader, an optional click listener and a url list. The
 * first onLayout records the width and posts a refresh, and later url changes post a refresh
 * directly. Each refresh removes every child, chooses rows and columns from the count, sets this
 * view's height to fit, then creates, positions and loads each cell by hand. With show-all off and
 * more than nine urls, the ninth cell carries a translucent "+N" overlay.
 */
package com.galdevo.dreamschat.dcview.widget.ninegrid;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdevo.dreamschat.CollectionUtils;
import com.galdevo.dreamschat.dcview.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class NineGridLayout extends ViewGroup {

    /**
     * Needs to be set before a refresh with two or more urls, since only the single-image path
     * checks for a missing loader.
     */
    private ImageLoaderInterface imageLoader;
    private float image_ratio = 1.7f;
    /**
     * Fixed size for a lone image, where zero means refresh takes this view's own width or height
     * instead.
     */
    private int oneImageWidth,oneImageHeight;



    private static final int MAX_COUNT = 9;
    protected Context mContext;

    private static final float DEFUALT_SPACING = 3f;
    private float mSpacing = DEFUALT_SPACING;
    private boolean mIsShowAll = false;
    /**
     * Stays true until the first onLayout, and until then setUrlList only stores the list because
     * cell sizes need a real width.
     */
    private boolean mIsFirst = true;


    private ArrayList<String> mUrlList = new ArrayList<>();
    /**
     * Set by generateChildrenLayout, which must run before layoutParams and findPosition read
     * these values.
     */
    private int mRows;
    private int mColumns ;
    private int mTotalWidth;
    /**
     * Cell side set in onLayout and read by layoutParams, while layoutImageView recomputes the
     * same value from mTotalWidth.
     */
    private int mSingleWidth;
    private OnItemImageClickListener clickListener;


    public NineGridLayout(Context context) {
        this(context,null);
    }


    public NineGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NineGridLayout);
        // Dimensions come back in pixels and fall back to the defaults when the attribute is
        // absent, and the array is recycled once read.
        mSpacing = a.getDimension(R.styleable.NineGridLayout_sapcing, DEFUALT_SPACING);
        oneImageWidth = (int) a.getDimension(R.styleable.NineGridLayout_oneImageWidth, 0);
        oneImageHeight =(int) a.getDimension(R.styleable.NineGridLayout_oneImageHeight, 0);
        image_ratio = a.getFloat(R.styleable.NineGridLayout_image_ratio, image_ratio);
        a.recycle();
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // The list is still empty at construction, so a new layout starts hidden until urls
        // arrive.
        if(getListSize(mUrlList) == 0 ){
            setVisibility(GONE);
        }else{
            setVisibility(VISIBLE);
        }

    }


    /**
     * Children are positioned by hand in refresh and layoutImageView, not here. The first pass
     * only records the width and starts the first refresh, because cell sizes need a real width.
     * Example: width 306 with spacing 3 gives cells of (306 - 6) / 3 = 100.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mTotalWidth = r - l;
        mSingleWidth = (int) ((mTotalWidth - mSpacing * 2) / 3);
        if(mIsFirst){
            notifyDataSetChanged();
            mIsFirst = false;
        }
    }

    public void setSpacing(float spacing){
        this.mSpacing = spacing;
    }

    public void setIsShowAll(boolean isShowAll){
        this.mIsShowAll = isShowAll;
    }

    public void setUrlList(Collection<String> urlList){
        // An empty input only hides the view and returns, so the previously stored urls stay in
        // place.
        if(CollectionUtils.isEmpty(urlList)){
            setVisibility(GONE);
            return ;
        }
        setVisibility(VISIBLE);
        mUrlList.clear();
        mUrlList.addAll(urlList);
        if(!mIsFirst){
            notifyDataSetChanged();
        }
    }

    public void notifyDataSetChanged(){
        // Posted rather than run at once, so removing children and changing layout params happen
        // after the current layout pass instead of inside it.
        post(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });

    }

    public void setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setOnItemImageClickListener(OnItemImageClickListener listener){
        this.clickListener = listener;
    }

    private void refresh(){
        // Every refresh starts with no children, so cells and overlays are never reused between
        // calls.
        removeAllViews();
        final int length ;
        if((length = getListSize(mUrlList)) > 0){
            setVisibility(View.VISIBLE);
            if(length == 1){
                final String url = mUrlList.get(0);
                if(imageLoader != null) {
                    final ImageView imageView = imageLoader.createImageView(mContext);
                    imageView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(clickListener != null){
                                clickListener.onItemImageClick(0,url,mUrlList);
                            }


                        }
                    });
                    // Fills zero sizes from the current bounds and keeps them in the fields, so
                    // later refreshes reuse that size.
                    getRealOneImageSize();
                    imageView.setLayoutParams(new LayoutParams(oneImageWidth,oneImageHeight));
                    imageView.layout(0, 0, oneImageWidth, oneImageHeight);
                    // Relies on this view already having LayoutParams from its parent, and makes
                    // its height match the image.
                    ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
                    layoutParams.height = oneImageHeight;
                    this.setLayoutParams(layoutParams);
                    addView(imageView);
                    imageLoader.displayImage(mContext,url, imageView);
                }

            }else{
                generateChildrenLayout(length);
                layoutParams();
                for(int i = 0;i < length;i++){
                    String url = mUrlList.get(i);
                    // Without show-all, cells 0 to 7 are plain, and cell 8 gets the overlay and
                    // ends the loop if more urls remain. For example, 12 urls give eight plain
                    // cells and a ninth marked "+3", and the last three are never added.
                    if(!mIsShowAll){
                        if(i < MAX_COUNT -1){
                            ImageView view = imageLoader.createImageView(mContext);
                            layoutImageView(view, i,url, false);
                        }else{
                            if(length > MAX_COUNT){
                                ImageView view = imageLoader.createImageView(mContext);
                                layoutImageView(view, i,url, true);
                                break;

                            }else{
                                ImageView view = imageLoader.createImageView(mContext);
                                layoutImageView(view, i,url, false);
                            }
                        }
                    }else{
                        ImageView view = imageLoader.createImageView(mContext);
                        layoutImageView(view, i,url, false);
                    }
                }
            }
        }else{
            setVisibility(View.GONE);
        }

    }

    private void getRealOneImageSize() {
        if(oneImageWidth == 0 ){
            oneImageWidth = getWidth();
        }
        if(oneImageHeight == 0){
            oneImageHeight = getHeight();
        }
    }



    /**
     * 根据行数设置高度
     */
    private void layoutParams() {

        int singleWidth = mSingleWidth;
        ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
        // Example: with cells of 100, spacing 3 and three rows, the height is 100 * 3 + 3 * 2 =
        // 306.
        layoutParams.height = (int) (singleWidth * mRows + mSpacing * (mRows - 1));
        this.setLayoutParams(layoutParams);
    }



    private void layoutImageView(final ImageView imageView, final int i, final String url, boolean isShowNums){
        int singleWidth = (int) ((mTotalWidth - mSpacing * 2) / 3);
        int[] position = findPosition(i);

        // Example: with 3 columns, index 4 is row 1, column 1, so left = top = (100 + 3) * 1 =
        // 103.
        int left = (int) ((singleWidth + mSpacing) * position[1]);
        int top = (int) ((singleWidth + mSpacing) * position[0]);

        int right = left + singleWidth;
        int bottom = top + singleWidth;

        // Children are placed directly with layout(), because onLayout never positions them.
        imageView.layout(left, top, right, bottom);
        imageView.setLayoutParams(new LayoutParams(right - left,bottom - top));
        addView(imageView);


        if(isShowNums){
            int surplus = getListSize(mUrlList) - MAX_COUNT ;
            if(surplus > 0 ){
                TextView numTextView = new TextView(mContext);
                numTextView.setText(String.format("+%s",surplus));
                numTextView.setTextColor(Color.WHITE);
                // The top padding moves the text toward the middle of the cell by half a cell,
                // less one line of size-30 text.
                numTextView.setPadding(0, singleWidth / 2 - getFontHeight(30), 0, 0);
                numTextView.setTextSize(30);
                numTextView.setGravity(Gravity.CENTER);
                numTextView.setBackgroundColor(Color.BLACK);
                // Alpha 120 of 255 leaves the image visible through the black, and the overlay is
                // added after the image so it draws on top.
                numTextView.getBackground().setAlpha(120);
                numTextView.layout(left, top, right, bottom);
                addView(numTextView);
            }
        }
        imageLoader.displayImage(mContext,url, imageView);

    }

    private int getFontHeight(float fontSize)
    {
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Line height in pixels for the default font at this text size, rounded up.
        return (int) Math.ceil(fm.descent - fm.ascent);
    }
    /**
     *   根据序号计算所在的行和列
     */
    private int[] findPosition(int i) {
        int[] position = new int[2];
        // The break exits only the inner loop, and an index outside the grid returns row 0, column
        // 0. Inside the grid the result equals i / mColumns and i % mColumns.
        for (int row = 0; row < this.mRows; row++) {
            for (int column = 0; column < this.mColumns; column++) {
                if ((row * mColumns) + column == i) {
                    position[0] = row;
                    position[1] = column;
                    break;
                }
            }
        }
        return position;
    }

    private void generateChildrenLayout(int length){
        // Two or three urls give one row. Four give a 2x2 grid of third-width cells, and five or
        // six give 2x3. More give three columns, with three rows, or with show-all ceil(length /
        // 3) rows, so 10 urls give 4 rows.
        if(length <= 3){
            mRows = 1;
            mColumns = length;
        }else if(length <= 6){
            mRows = 2;
            mColumns = 3;
            if(length == 4){
                mColumns = 2;
            }
        }else{
            mColumns = 3;
            if(mIsShowAll){
                mRows = length / 3;
                if(length % 3 > 0){
                    mRows++;
                }
            }else{
                mRows = 3;
            }

        }
    }


    private int getListSize(List<String> mData){
        // A null list counts as empty.
        if(mData == null || mData.size() == 0){
            return 0;
        }
        return mData.size();
    }
}

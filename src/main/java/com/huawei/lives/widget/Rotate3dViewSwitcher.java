/*
 * Shows one item at a time from an adapter, flipping between two child views with a 3D rotation
 * about the horizontal axis and moving on every five seconds under a CycleTimer. setAdapter clears
 * the children and installs a factory that asks the adapter for views. It also builds a timer
 * whose callback runs playNext, which shows the other child and binds the timer's position into
 * it. The timer runs only after play is called, which happens when the window gains focus or the
 * display hint is VISIBLE. pause and stop halt it; recycle also drops the adapter and timer and
 * removes the children.
 */
package com.huawei.lives.widget;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.skytone.framework.concurrent.Action1;
import com.huawei.skytone.framework.log.Logger;

/**
 * 3D旋转的ViewSwitcher，支持自动旋转
 *
 */
public class Rotate3dViewSwitcher extends ViewSwitcher {

    /**
     * 日志标志
     */
    private static final String TAG = "Rotate3dViewSwitcher";

    /**
     * 数据条数
     */
    private int dataCount;

    /**
     * 适配器
     */
    private Rotate3dViewSwitcherAdapter adapter;

    /**
     * 滚动周期计时器
     */
    private CycleTimer cycleTimer;

    /**
     * 代码中创建时使用的构造器。
     * @param context 上下文对象。
     */
    public Rotate3dViewSwitcher(Context context) {
        this(context, null);
    }

    /**
     * 构造器，xml中调用，设置进入和退出的旋转动画。
     *
     * @param context 上下文
     * @param attrs 属性集
     */
    public Rotate3dViewSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The in-view turns from -90 to 0 degrees and the out-view from 0 to 90, so halfway
        // through they stand at -45 and 45. Given Rotate3dAnimation's parameter order, the
        // in-animation ends up with mTurnIn true and the out-animation with mTurnIn false, both
        // with mTurnUp true.
        Rotate3dAnimation rotateIn = createAnim(-90f, 0f, true, true);
        Rotate3dAnimation rotateOut = createAnim(0f, 90f, false, true);
        setInAnimation(rotateIn);
        setOutAnimation(rotateOut);
    }

    /**
     * 创建车轮视图动画
     * @return 动画对象返回
     */
    private Rotate3dAnimation createAnim(final float fromDgree, final float toDgree, final boolean turnUp,
        final boolean turnIn) {
        final Rotate3dAnimation rotation = new Rotate3dAnimation(fromDgree, toDgree, turnUp, turnIn);
        // Each flip lasts 300 ms. With fillAfter false, no transform stays on the view once the
        // animation ends, and the accelerating curve makes the turn start slowly and finish fast.
        rotation.setDuration(300);
        rotation.setFillAfter(false);
        rotation.setInterpolator(new AccelerateInterpolator()); // 加速器
        return rotation;
    }

    /**
     * 处理ViewSwitcher的3D旋转动画效果
     */
    public class Rotate3dAnimation extends Animation {
        /**
         * Rotate3dAnimation开始角度
         */
        private final float mFromDegrees;
        /**
         * Rotate3dAnimation终止角度
         */
        private final float mToDegrees;
        /**
         * Rotate3dAnimation 动画中心x的坐标
         */
        private float mCenterX;

        /**
         * Rotate3dAnimation 动画中心y的坐标
         */
        private float mCenterY;
        /**
         * 动画方向，true为向上，否则为向下
         */
        private final boolean mTurnUp;

        /**
         * 动画进入还是退出，Turn in = true ,Turn out = false
         */
        private final boolean mTurnIn;

        /**
         * 用于计算3D变换矩阵的Camera
         */
        private Camera mCamera;

        /**
         * 计算中心点时使用的除数，默认为2，即取视图宽高的一半
         */
        public float centerDivisor = 2f;

        /**
         * Rotate3dAnimation构造器
         *
         * @param turnIn 动画进入还是退出
         * @param turnUp 动画方向
         */
        public Rotate3dAnimation(float fromDegrees, float toDegrees, boolean turnIn, boolean turnUp) {
            // Only the angles and flags are stored here; the camera and center stay unset until
            // initialize runs.
            mFromDegrees = fromDegrees;
            mToDegrees = toDegrees;
            this.mTurnIn = turnIn;
            this.mTurnUp = turnUp;
        }

        /**
         * 变形动画函数，根据进入/退出和方向计算平移与旋转
         *
         * @param interpolatedTime 经过插值器处理后的动画进度
         * @param trans 变换对象，通过矩阵变换来达到动画效果
         */
        @Override
        public void applyTransformation(float interpolatedTime, Transformation trans) {
            if(trans == null){
                Logger.error(TAG,"applyTransformation(),exception: Transformation is null.");
                return;
            }
            final float fromDegrees = mFromDegrees; // 开始角度
            // Angle grows linearly with the interpolated progress; for -90 to 0 at progress 0.25
            // this gives -67.5 degrees.
            float degrees = fromDegrees + (mToDegrees - fromDegrees) * interpolatedTime; // 表示改变后角的变量
            final float centerX = mCenterX;
            final float centerY = mCenterY;
            final Matrix matrix = trans.getMatrix();

            // mCamera is created only in initialize. A call before that skips the 3D step, and the
            // matrix receives only the pivot translations below.
            if (mCamera != null) {
                // 第一步根据上下反转，和展开方向，以矩阵变换为基础
                mCamera.save();
                int direction = 1;
                if (mTurnUp) {
                    direction = 1;
                } else {
                    direction = -1;
                }
                if (mTurnIn) {
                    // The entering view slides from -direction·mCenterY at progress 0 to 0 at
                    // progress 1, and the leaving view from 0 to direction·mCenterY. With mCenterY
                    // 60 at progress 0.5, the offsets are -30 and 30, so the two views move as one
                    // turning drum.
                    mCamera.translate(0.0f, direction * mCenterY * (interpolatedTime - 1.0f), 0.0f);
                } else {
                    mCamera.translate(0.0f, direction * mCenterY * (interpolatedTime), 0.0f);
                }
                mCamera.rotateX(degrees);
                // getMatrix writes the camera's combined translate and rotation into the
                // transformation matrix. restore then undoes the save, so the next frame starts
                // from a clean camera.
                mCamera.getMatrix(matrix);
                mCamera.restore();
            }else{
                Logger.error(TAG,"applyTransformation(),exception:initialize no call, Camera is null.");
            }
            // 第二步以中心点为基准进行变换
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);

        }

        /**
         * 动画初始化，创建Camera并计算中心点
         *
         * @param width 动画对象的宽度
         * @param height 动画对象的高度
         * @param parentWidth 父视图的宽度
         * @param parentHeight 父视图的高度
         */
        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            mCamera = new Camera();
            // 控制居中左右或上下的参数
            mCenterY = (getHeight() / centerDivisor);
            mCenterX = (getWidth() / centerDivisor);
        }
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        Logger.info(TAG, "onVisibilityChanged visibility:" + visibility);
    }

    @Override
    public void onDisplayHint(int hint) {
        super.onDisplayHint(hint);
        Logger.info(TAG, "onDisplayHint hint:" + hint);
        // Only an exact VISIBLE hint resumes the timer; any other hint pauses it.
        setPlayState(hint == View.VISIBLE);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
        Logger.info(TAG, "onRestoreInstanceState");
    }

    @Override
    @Nullable
    public Parcelable onSaveInstanceState() {
        Logger.info(TAG, "onSaveInstanceState");
        return super.onSaveInstanceState();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        Logger.info(TAG, "onWindowFocusChanged hasWindowFocus:" + hasWindowFocus);
        // Losing window focus pauses the cycle and regaining it resumes the cycle, independently
        // of the display hint.
        setPlayState(hasWindowFocus);
    }

    private void setPlayState(boolean isDisplay) {
        if (isDisplay) {
            play();
        } else {
            pause();
        }
    }

    /**
     * 暂停当前的所有的滚动计时器
     */
    public void pause() {
        Logger.info(TAG, "pause, cycleTimer:" + cycleTimer);
        if (cycleTimer != null) {
            cycleTimer.pause();
        }
    }

    /**
     * 继续当前的所有滚动计时器
     */
    public void play() {
        // Does nothing before setAdapter has been given a non-null adapter, or after recycle,
        // because there is no timer then.
        if (cycleTimer != null) {
            cycleTimer.startImmediate();
            Logger.info(TAG, "play pos:" + cycleTimer.getPos());
        }
        Logger.info(TAG, "play cycleTimer:" + cycleTimer);
    }

    /**
     * 停止并销毁滚动计时器
     */
    public void recycle() {
        Logger.info(TAG, "recycle, cycleTimer:" + cycleTimer);
        if (cycleTimer != null) {
            cycleTimer.stop();
        }
        // With the timer and adapter cleared, play and pause do nothing and playNext binds nothing
        // until setAdapter is called again.
        this.cycleTimer = null;
        this.adapter = null;
        removeAllViews();
    }

    /**
     * 设置适配器对象，并创建滚动计时器
     *
     * @param adapter 适配器对象
     */
    public void setAdapter(Rotate3dViewSwitcherAdapter adapter) {
        // ViewSwitcher accepts only two children and setFactory adds two, so old children must be
        // removed before a new factory is installed.
        removeAllViews();
        this.adapter = adapter;
        // A null adapter leaves the switcher empty and returns before the existing timer is
        // touched.
        if (adapter == null) {
            return;
        }
        // ViewSwitcher.setFactory calls makeView twice right away to create its two children.
        setFactory(new ViewFactory() {

            /**
             * 生成视图的方法，必须设置
             */
            @Override
            public View makeView() {
                Logger.info(TAG, "makeView");
                // Reads the field rather than the method parameter, so the view comes from
                // whichever adapter is current.
                return Rotate3dViewSwitcher.this.adapter.onCreateView();
            }
        });
        dataCount = adapter.getCount();
        Logger.info(TAG, "ChildCount:" + getChildCount() + ",DataCount:" + dataCount);
        // The previous timer is stopped before it is replaced, so ticks from the old data count do
        // not keep arriving.
        if (cycleTimer != null) {
            cycleTimer.stop();
        }
        // The timer is built here but not started; it begins cycling when play is called, for
        // example on window focus. Every 5000 ms it passes its position to playNext.
        cycleTimer = CycleTimer.ofMaxValues(dataCount);
        cycleTimer.setInterval(5 * 1000);
        cycleTimer.setAction(new Action1<Integer>() {
            @Override
            public void call(Integer position) {
                Logger.debug(TAG, "onAnimationUpdate Pos:" + position);
                playNext(position);
            }
        });
    }

    /**
     * 切换到下一个视图并绑定数据
     */
    private void playNext(int viewPos) {
        // showNext switches to the other child first, so the data is bound to the view that has
        // just become current.
        showNext();

        if (adapter != null) {
            // Positions past the end are clamped to the last item: with dataCount 3, a position of
            // 3 binds item 2.
            int bindPos = viewPos >= dataCount ? dataCount - 1 : viewPos;
            Logger.debug(TAG, "playNext(), ViewPos:" + viewPos + " , dataCount:" + dataCount + ",binPos:" + bindPos);
            adapter.onBindView(bindPos, getCurrentView());
        }
    }

    /**
     * 停止滚动计时器
     */
    public void stop() {
        Logger.info(TAG, "stop, cycleTimer:" + cycleTimer);
        if (cycleTimer != null) {
            cycleTimer.stop();
        }
    }

    /**
     * 提供数据条数、视图创建和数据绑定的适配器
     */
    public interface Rotate3dViewSwitcherAdapter {
        /**
         * 适配器持有的数据条数
         */
        int getCount();

        /**
         * 适配器的绑定对象的
         *
         * @param pos 绑定的数据的位置
         * @param view 需要绑定的数据的view
         */
        void onBindView(int pos, View view);

        /**
         * 返回创建的View，必须给出这个返回。
         */
        View onCreateView();
    }
}

/*
 * Custom View that draws a drawable moving and resizing between two rectangles, in three kinds of
 * run: single (show, from source to destination), dual (hide, from destination back to source) and
 * zoom (in or out). Each start method stores the drawable, the rectangles and the duration in
 * shared fields, and tells the listener that the run has started. onDraw then picks a drawing
 * routine from the running flags. The single and dual routines step through phases: 1 records the
 * start time, 2 draws one in-between frame and invalidates to ask for the next frame, and 3 tells
 * the listener the run has ended and puts back the drawable's saved bounds. Zoom frames are timed
 * by prepareZoom's start time and draw under a transform built from interpolated rectangles.
 */
package com.rentadex.lorbelia.gallery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.rentadex.lorbelia.utils.SmoothInterpolator;

/**
 * Stops lint from flagging direct calls to onDraw, which the frame routines make through
 * super.onDraw.
 */
@SuppressLint("WrongCall")
public class AnimationView extends View
{
     private Drawable drawable; 
     private Rect srcBounds; 
     private Rect dstBounds; 
     /**
      * The bounds the drawable had before a run; phase 3 sets them back.
      */
     private Rect savedBounds;

     private long animStartTime; //动画开始执行时的msec时间在此写入 
     private long duration = 350; //动画执行时间

     /**
      * 1 scales both axes by the height ratio and clips the right edge, 2 scales both axes by the
      * width ratio and clips the bottom edge, any other value scales each axis on its own with no
      * clip.
      */
     private int animMode; 
     /**
      * 1 = just started, 2 = drawing frames, 3 = finishing; the starting value of 3 means idle.
      */
     private int singlePhase = 3; //动画阶段
     private int dualPhase = 3; //动画阶段

     private boolean isSingleRunning; //是否正在执行动画 
     private boolean isDualRunning; //是否正在执行动画
     
     private SceneLifecycleListener listener;
     
     /**
      * Added to the source size in dual runs, so the end rectangle reaches past the source's left
      * and top edges by this much, and that strip is clipped away.
      */
     private int offsetX, offsetY; //第2段动画使用的一个偏移量         
     
     /**
      * The smooth interpolator drives dual runs and zoom-out; the accelerate-decelerate one drives
      * single runs and zoom-in.
      */
     SmoothInterpolator smoothInterpolator = new SmoothInterpolator();
     AccelerateDecelerateInterpolator decelerateInterpolator 
                 = new AccelerateDecelerateInterpolator(); 
     
     public AnimationView(Context context, AttributeSet attrs)
     {
          super(context, attrs);
     }
     
     public void setAnimationListener(SceneLifecycleListener listener)
     {
    	 this.listener = listener;
     }
     
     @Override
     protected void onDraw(Canvas canvas)
     { 
          // Zoom mode is tested first, so while it is set it takes priority over a single or dual
          // run.
          if (isZoomMode)
          {
          	drawZoom(canvas);
          }
          else if (isSingleRunning)
          {
          	drawSingleFrame(canvas); 
          }
          else if (isDualRunning)
          {
          	drawDualFrame(canvas); 
          }
          else
          {
          	super.onDraw(canvas); 
          }
     } 
     
     /**
      * srcBounds is in window coordinates and dstBounds in this view's coordinates; drawable must
      * not be null, because its bounds are copied here before any null check.
      */
     public void startSingleAnimation(Drawable drawable, 
     		Rect srcBounds, Rect dstBounds, int animMode, long duration)
     {
         singlePhase = 1;
         isSingleRunning = true; //设置动画执行中Flag 
         
         this.drawable = drawable;
         this.savedBounds = drawable.copyBounds(); //将原来的Bounds保存起来
         this.srcBounds = srcBounds; 
         this.dstBounds = dstBounds; 
         this.animMode = animMode;
         this.duration = duration;

         if(listener != null)
         {
        	 listener.onShowStart();
         }
         
         this.invalidate();
     }
     
     public void startDualAnimation(Drawable drawable, Rect srcBounds, Rect dstBounds, int animMode, int offsetX, int offsetY, long duration)
     {
         dualPhase = 1;
         isDualRunning = true; //设置动画执行中Flag 
         
         this.drawable = drawable;
         this.savedBounds = drawable.copyBounds(); //将原来的Bounds保存起来

         this.srcBounds = srcBounds; 
         this.dstBounds = dstBounds; 
         
         this.animMode = animMode;
         this.offsetX = offsetX;
         this.offsetY = offsetY;
         this.duration = duration;
         
         if(listener != null)
         {
        	 listener.onHideStart();
         }
         
         this.invalidate();
     }
     
     /**
      * The transform is built so that the drawable, drawn at dstBounds, lands on srcBounds when
      * the fraction is 1 and on dstBounds with no transform when the fraction is 0.
      */
     private void drawSingleFrame(Canvas canvas)
     {
         float interpFraction = 0; 
         Rect inRect;
         Rect outRect;
         
         switch (singlePhase)
         {
         case 1:

             //空chk
             if (srcBounds == null || dstBounds == null || drawable == null)
             { 
             	singlePhase = 3;
         		isSingleRunning = false; //请注意，最后需要设置false 
         		if(listener != null)
         		{
         			listener.onShowEnd();
         		}
             	super.onDraw(canvas);
             	break;
             }
             
             //设置动画开始的时间
             animStartTime = SystemClock.uptimeMillis(); 
             // Falls through into case 2, so the first frame is drawn in the same pass.
             singlePhase = 2;
             
             //注意到没有break
         case 2:
             //由动画开始起经过的时间算出的中间时间比例
             interpFraction = (float) (SystemClock.uptimeMillis() - animStartTime)
                 / duration;
             
             if (interpFraction >= 1.0f)
             { 
             	// The current frame is still drawn, at the clamped end fraction; the next
             	// invalidate then runs phase 3.
             	singlePhase = 3;
             } 
             
             interpFraction = Math.min(interpFraction, 1.0f); 
             // Reversed so that the value is 1 at the start (source place) and 0 at the end
             // (destination, no transform).
             interpFraction = 1.0f - decelerateInterpolator.getInterpolation(interpFraction); 

             //求出浮空面板上的绘制位置
             int pos[] = new int[2]; 
             inRect = srcBounds;
             outRect = dstBounds;
             // pos gets this view's top-left corner in the window; dst is shifted by it so it is
             // in the same window space as srcBounds.
             getLocationInWindow(pos);
             outRect = new Rect(outRect.left + pos[0], outRect.top + pos[1],
             		outRect.right + pos[0], outRect.bottom + pos[1]); 
             
             final float outWidth = outRect.width(); 
             final float outHeight = outRect.height(); 
             final float inWidth = inRect.width(); 
             final float inHeight = inRect.height(); 
             // Source-to-destination size ratios, e.g. a 100x100 source and a 400x300 destination
             // give 0.25 and about 0.333.
             final float baseScaleX = inWidth / outWidth; 
             final float baseScaleY = inHeight / outHeight; 

             //准备变形的画布
             canvas.save(); //保存画布的Matrix 
             // Uniform scale by the height ratio, then the clip's right edge moves in so that at
             // fraction 1 the visible width is outWidth minus (400 - 100/0.333), which is 300 px
             // before scaling and about 100 px after, matching the source width.
             if(animMode == 1)
             {
            	 //平移
                 canvas.translate(
                		 (inRect.left - pos[0] - (outRect.left - pos[0]) * baseScaleY) * interpFraction,
                		 (inRect.top - pos[1] - (outRect.top - pos[1]) * baseScaleY) * interpFraction);
                 
                 //缩小
                 canvas.scale(
                		 1.0f - (1.0f - baseScaleY) * interpFraction,
                		 1.0f - (1.0f - baseScaleY) * interpFraction); 
                 
                 //没有绘制的部分剪掉
                 canvas.clipRect(
                		 (float) outRect.left - pos[0],
                		 (float) outRect.top - pos[1],
                		 (float) outRect.right - pos[0] - interpFraction
                		 * (outWidth - inWidth / baseScaleY),
                		 (float) outRect.bottom - pos[1]);
             }
             else if(animMode == 2)
             {
            	 //平移
                 canvas.translate(
                		 (inRect.left - pos[0] - (outRect.left - pos[0]) * baseScaleX) * interpFraction,
                		 (inRect.top - pos[1] - (outRect.top - pos[1]) * baseScaleX) * interpFraction);
                 
                 //缩小
                 canvas.scale(
                		 1.0f - (1.0f - baseScaleX)
                		 * interpFraction,
                		 1.0f - (1.0f - baseScaleX) * interpFraction); 
                 
                 //没有绘制的部分剪掉
                 canvas.clipRect(
                		 (float) outRect.left - pos[0],
                		 (float) outRect.top - pos[1],
                		 (float) outRect.right - pos[0],
                		 (float) outRect.bottom - pos[1] - interpFraction
                		 * (outHeight - inHeight / baseScaleX));
             }
             else
             { 
            	 //平移
            	 canvas.translate(
            			 (inRect.left - pos[0] - (outRect.left - pos[0]) * baseScaleX) * interpFraction, 
            			 (inRect.top - pos[1] - (outRect.top - pos[1]) * baseScaleY) * interpFraction); 
            	 
                 //缩小
            	 canvas.scale(
                		 1.0f - (1.0f - baseScaleX) * interpFraction,
                		 1.0f - (1.0f - baseScaleY) * interpFraction); 
             }

             // The drawable is drawn at dstBounds; the canvas transform decides where it really
             // lands.
             drawable.setBounds(this.dstBounds); 
             drawable.draw(canvas); //绘制
             canvas.restore(); //恢复画布的Matrix 
             
             // Asks for the next frame; without this the animation would stop after one step.
             invalidate();
             break;
         // The last frame is drawn at dstBounds, the drawable's old bounds are put back, and no
         // invalidate is made, so the next onDraw goes to super.onDraw.
         case 3:
     		 isSingleRunning = false; //请注意，最后需要设置false 
     		 if(listener != null)
     		 {
     			listener.onShowEnd();
     		 }
             
             //绘制
             drawable.setBounds(this.dstBounds); 
             drawable.draw(canvas);
             canvas.restore(); //恢复画布的Matrix 
             drawable.setBounds(savedBounds); 
             break;
         }
     }

     /**
      * The reverse of drawSingleFrame: the fraction rises from 0 (drawable at dstBounds) to 1
      * (drawable over the source enlarged by offsetX and offsetY).
      */
     private void drawDualFrame(Canvas canvas)
     {
         float interpFraction = 0; 
         Rect inRect;
         Rect outRect;
         
         switch (dualPhase)
         {
         case 1:

             //空chk
             if (srcBounds == null || dstBounds == null || drawable == null)
             { 
             	dualPhase = 3;
             	isDualRunning = false; //请注意，最后需要设置false 
             	super.onDraw(canvas);
         		if(listener != null)
         		{
         			listener.onHideEnd();
         		}
             	break;
             }
             
             //设置动画开始的时间
             animStartTime = SystemClock.uptimeMillis(); 
             // Falls through into case 2 on purpose, as in drawSingleFrame.
             dualPhase = 2;
             
             //注意到没有break
         case 2:
             //由动画开始起经过的时间算出的中间时间比例
             interpFraction = (float) (SystemClock.uptimeMillis() - animStartTime)
                     / duration;
             
             if (interpFraction >= 1.0f)
             { 
             	dualPhase = 3;
             } 
             
             interpFraction = Math.min(interpFraction, 1.0f); 
             // Not reversed here, so the drawable moves away from dstBounds as time passes.
             interpFraction = smoothInterpolator.getInterpolation(interpFraction); 

             //求出浮空面板上的绘制位置
             int pos[] = new int[2]; 
             inRect = srcBounds;
             outRect = dstBounds;
             getLocationInWindow(pos);
             outRect = new Rect(outRect.left + pos[0], outRect.top + pos[1],
             		outRect.right + pos[0], outRect.bottom + pos[1]); 
             
             final float outWidth = outRect.right - outRect.left; 
             final float outHeight = outRect.bottom - outRect.top; 
             // Adding the offsets enlarges the target; e.g. a source 100 wide with offsetX 20
             // gives 120.
             final float inWidth = (float)inRect.right - inRect.left + offsetX; 
             final float inHeight = (float)inRect.bottom - inRect.top + offsetY; 
             final float baseScaleX = inWidth / outWidth; 
             final float baseScaleY = inHeight / outHeight; 

             //准备变形的画布
             canvas.save(); //保存画布的Matrix 
             // At fraction 1 the drawable starts 20 px left of the source and is 120 wide; the
             // clip's left edge is moved by offsetX divided by the current scale, so after scaling
             // it lands on the source's left edge and the visible 100 px match the source.
             if(animMode == 1)
             {
            	 //平移
                 canvas.translate(
                		 (inRect.left - pos[0] - offsetX - (outRect.left - pos[0]) * baseScaleY) * interpFraction,
                		 (inRect.top - pos[1] - offsetY - (outRect.top - pos[1]) * baseScaleY) * interpFraction);
                 
                 //缩小
                 canvas.scale(
                		 1.0f - (1.0f - baseScaleY) * interpFraction,
                		 1.0f - (1.0f - baseScaleY) * interpFraction); 
                 
                 //没有绘制的部分剪掉
                 canvas.clipRect(
                		 (float) outRect.left - pos[0] + offsetX / (1.0f - (1.0f - baseScaleY) * interpFraction) * interpFraction,
                		 (float) outRect.top - pos[1] + offsetY / (1.0f - (1.0f - baseScaleY) * interpFraction) * interpFraction,
                		 (float) outRect.right - pos[0] - interpFraction
                		 * (outWidth - inWidth / baseScaleY),
                		 (float) outRect.bottom - pos[1]);
             }
             else if(animMode == 2)
             {
            	 //平移
                 canvas.translate(
                		 (inRect.left - pos[0] - offsetX - (outRect.left - pos[0]) * baseScaleX) * interpFraction,
                		 (inRect.top - pos[1] - offsetY - (outRect.top - pos[1]) * baseScaleX) * interpFraction);
                 
                 //缩小
                 canvas.scale(
                		 1.0f - (1.0f - baseScaleX)
                		 * interpFraction,
                		 1.0f - (1.0f - baseScaleX) * interpFraction); 
                 
                 //没有绘制的部分剪掉
                 canvas.clipRect(
                		 (float) outRect.left - pos[0] + offsetX / (1.0f - (1.0f - baseScaleX) * interpFraction) * interpFraction,
                		 (float) outRect.top - pos[1] + offsetY / (1.0f - (1.0f - baseScaleX) * interpFraction) * interpFraction,
                		 (float) outRect.right - pos[0],
                		 (float) outRect.bottom - pos[1] - interpFraction
                		 * (outHeight - inHeight / baseScaleX));
             }
             else
             { 
            	 //平移
            	 canvas.translate(
            			 (inRect.left - pos[0] - (outRect.left - pos[0]) * baseScaleX) * interpFraction, 
            			 (inRect.top - pos[1] - (outRect.top - pos[1]) * baseScaleY) * interpFraction); 
            	 
                 //缩小
            	 canvas.scale(
                		 1.0f - (1.0f - baseScaleX) * interpFraction,
                		 1.0f - (1.0f - baseScaleY) * interpFraction); 
             }

             drawable.setBounds(this.dstBounds); 
             drawable.draw(canvas); //绘制
             canvas.restore(); //恢复画布的Matrix 
             invalidate();
             break;
         // Unlike single runs, no final frame is drawn; the listener is told, the flag is cleared
         // and the drawable's bounds are put back.
         case 3:
        	 if(listener != null)
        	 {
        		 listener.onHideEnd();
        	 }
        	 
        	 isDualRunning = false;
        	 canvas.restore();
             drawable.setBounds(savedBounds);
             break;
         }
     }
     
     //zoomin, zoomout
     private Rect fromRect;
     private Rect toRect;
     /**
      * The part of the image shown in the current frame.
      */
     private Rect currentRect = new Rect();
     /**
      * Where on screen the current frame is drawn, moved from srcBounds to dstBounds.
      */
     private RectF currentRectF = new RectF();
     
     float interpTop;
     float interpBottom;
     float interpLeft;
     float interpRight;
     float interpFraction;
     
     
     boolean isZoomRunning = false;
     boolean isZoomMode = false; //是否正在执行动画
     boolean isZoomIn = true; //是否为放大
     
     long zoomStartTime = 0;

     Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG
             | Paint.DITHER_FLAG); 
     
     /**
      * Zoom in moves from fromRect to toRect and from srcBounds to dstBounds; the listener gets
      * onShowStart, and onShowEnd once the time is up.
      */
     public void startZoomIn(
    		 Drawable drawable, 
    		 Rect fromRect, 
    		 Rect toRect, 
    		 Rect srcBounds, 
    		 Rect dstBounds, 
    		 long duration)
     {
         isZoomMode = true; //设置动画执行中Flag 
         isZoomIn = true;
         
         int pos[] = new int[2];
         getLocationInWindow(pos);
         // srcBounds is copied before being shifted by the view's window x and by minus its window
         // y, so the caller's rectangle is left as it was.
         Rect subSrcBounds = new Rect(srcBounds);
         subSrcBounds.offset(pos[0], -pos[1]);
         
         this.fromRect = fromRect;
         this.toRect = toRect;
         this.srcBounds = subSrcBounds; 
         this.dstBounds = dstBounds; 
         this.drawable = drawable;
         this.duration = duration;
         
         this.prepareZoom();
         
         if(listener != null)
         {
        	 listener.onShowStart();
         }
     }

     /**
      * The parameters come in the same order as in startZoomIn but are stored in swapped fields,
      * so passing the same rectangles plays the zoom backwards.
      */
     public void startZoomOut(
    		 Drawable drawable, 
    		 Rect toRect, 
    		 Rect fromRect, 
    		 Rect dstBounds, 
    		 Rect srcBounds, 
    		 long duration)
     {
         isZoomMode = true; //设置动画执行中Flag 
         isZoomIn = false;

         int pos[] = new int[2];
         getLocationInWindow(pos);
         Rect subDstBounds = new Rect(dstBounds);
         subDstBounds.offset(pos[0], -pos[1]);
         
         this.fromRect = fromRect;
         this.toRect = toRect;
         this.srcBounds = srcBounds; 
         this.dstBounds = subDstBounds; 
         this.drawable = drawable;
         this.duration = duration;
         
         this.prepareZoom();
         
         if(listener != null)
         {
        	 listener.onHideStart();
         }
     }
     
 	private Rect scaledRect = new Rect();
	/**
	 * Uses wall-clock time, unlike the uptime clock of the single and dual runs; setting the
	 * bounds to the intrinsic size puts fromRect and toRect in image pixels.
	 */
	private void prepareZoom()
	{
        this.zoomStartTime = System.currentTimeMillis();
		this.isZoomRunning = true;
		this.savedBounds = drawable.copyBounds(); //将原来的Bounds保存起来
		final int w = drawable.getIntrinsicWidth();
		final int h = drawable.getIntrinsicHeight();
		scaledRect = new Rect(0, 0, w, h);
		drawable.setBounds(scaledRect);
	}
     
     private void drawZoom(Canvas canvas)
     {
         super.onDraw(canvas);

         canvas.save();
         
         // Zero means no zoom has been prepared yet, so only the view's own drawing takes place.
         if (this.zoomStartTime > 0)
         {
             long currentTime = System.currentTimeMillis();
             long elapsedTime = currentTime - this.zoomStartTime;
             interpFraction = (float) elapsedTime / this.duration;
             if(isZoomIn)
             {
            	 // Not clamped: after the duration the value may pass 1, but the rectangles are
            	 // only updated while the elapsed time is within the duration.
            	 interpFraction = decelerateInterpolator.getInterpolation(interpFraction);
             }
             else
             {
                 interpFraction = smoothInterpolator.getInterpolation(interpFraction);
             }

             float newFactor = 1.0f - interpFraction;

             if (isZoomRunning)
             {
                 if (elapsedTime <= this.duration)
                 {
                     // Linear blend, e.g. from.left 0 and to.left 100 at fraction 0.5 give 50.
                     this.interpTop = this.fromRect.top * newFactor + this.toRect.top * interpFraction;
                     this.interpBottom = this.fromRect.bottom * newFactor + 
                             this.toRect.bottom * interpFraction;
                     this.interpLeft = this.fromRect.left * newFactor + this.toRect.left * interpFraction;
                     this.interpRight = this.fromRect.right * newFactor + this.toRect.right * interpFraction;
                     this.currentRect.set((int) this.interpLeft, (int) this.interpTop, (int) this.interpRight,
                             (int) this.interpBottom);

                     this.interpTop = this.srcBounds.top * newFactor + this.dstBounds.top * interpFraction;
                     this.interpBottom = this.srcBounds.bottom * newFactor + 
                             this.dstBounds.bottom * interpFraction;
                     this.interpLeft = this.srcBounds.left * newFactor + this.dstBounds.left * interpFraction;
                     this.interpRight = this.srcBounds.right * newFactor + this.dstBounds.right * interpFraction;
                     this.currentRectF.set(this.interpLeft, this.interpTop, this.interpRight,
                             this.interpBottom);
                 }
                 else
                 {
                     // Entered once the time is up: the flag is cleared and the matching end call
                     // is made, so the listener is told only once.
                     this.isZoomRunning = false;
                     
                     if(listener != null)
                     {
                    	 if(isZoomIn)
                    	 {
                    		 listener.onShowEnd();
                    	 }
                    	 else
                    	 {
                    		 listener.onHideEnd();
                    	 }
                     }
                 }
             }
             
             // A scale that maps currentRect onto currentRectF; currentRect must not be empty,
             // because a zero width or height makes the float scale infinite or NaN.
             final float sx = this.currentRectF.width() / this.currentRect.width(); 
             final float sy = this.currentRectF.height() / this.currentRect.height(); 
             
             // Chosen so that currentRect's left/top corner lands on currentRectF's left/top
             // corner after scaling.
             canvas.translate(
            		 this.currentRectF.left - this.currentRect.left * sx,
            		 this.currentRectF.top - this.currentRect.top * sy);
             canvas.scale(sx, sy);
             canvas.clipRect(this.currentRect);
             
             this.drawable.draw(canvas);

             // Called on every pass while zoomStartTime is set, so the last computed rectangles
             // keep being redrawn after the zoom ends.
             this.invalidate();
         }
         
         canvas.restore();
     }
}

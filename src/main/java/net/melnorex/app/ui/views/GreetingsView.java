/*
 * Renders a greeting card from a template's asset folder and lets the user place a photo inside
 * it. setGreeting reads the template's index.html and turns each img tag carrying class="mod" into
 * a ModElement. updateView then resolves each element's size and position expressions against the
 * current target size; onSizeChanged and renderToBitmap run that resolution again. draw paints
 * asset images at their resolved rectangles and fills every element that has an id with the photo
 * from loadImage, cropped around centerPoint, which touch drags move. Replacing a photo or an
 * already drawn template fades the old picture out over 150 ms, redrawing until that time has
 * passed.
 */
package net.melnorex.app.ui.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.DataSource;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

import net.melnorex.app.ui.gallery.GalleryHelper;
import net.melnorex.app.utilities.LogHelper;
import net.melnorex.app.utilities.greetings.GreetingsTemplate;


public class GreetingsView extends View
{
	private static final int BASE_OFFSET = 0;

	/**
	 * The photo drawn into elements that have an id; previousDrawable is the photo it replaced,
	 * kept only while it fades out.
	 */
	private Drawable imageDrawable;
	private Drawable previousDrawable;

	/**
	 * Snapshot taken by setGreeting before a template swap; draw fades it out over 150 ms counted
	 * from snapshotTime, then drops it.
	 */
	private Bitmap greetingImage;
	/**
	 * Time of the last photo swap; draw measures previousDrawable's fade from it.
	 */
	private long startFadeTime;
	private GreetingsTemplate mGreeting;
	/**
	 * Asset drawables keyed by src, built lazily by draw and reset to null by setGreeting so the
	 * next template's assets get loaded.
	 */
	private HashMap<String, Drawable> drawables;
	private ArrayList<ModElement> elements;
	private String imgUrl;
	private FutureTarget<Drawable> loader;
	private boolean dragging;
	private PointF lastTouch;

	/**
	 * Target size used when resolving expressions, plus its smaller and larger side and how far
	 * width exceeds height (extraX) or height exceeds width (extraY), never below zero; e.g.
	 * 1080x1920 gives min 1080, max 1920, extraX 0, extraY 840.
	 */
	private int width;
	private int height;
	private int min;
	private int max;
	private int extraX;
	private int extraY;

	/**
	 * Crop focus as fractions of the overflowing image, 0 to 1 per axis; drags can push it outside
	 * that range, and drawCropped clamps it when drawing.
	 */
	private PointF centerPoint;
	private PointF previousPoint;
	/**
	 * Set by drawCropped: true when the image overflows horizontally, so drags move centerPoint.x;
	 * false for vertical overflow and centerPoint.y.
	 */
	private boolean fitsMax;
	/**
	 * True only while renderToBitmap draws, so fades are neither painted into the bitmap nor keep
	 * scheduling redraws.
	 */
	private boolean offscreen;
	private boolean draggingEnabled;
	private long snapshotTime;

	public GreetingsView(Context context)
	{
		super(context);
		centerPoint = new PointF(.5f, .5f);
	}

	public GreetingsView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		centerPoint = new PointF(.5f, .5f);
		fitsMax = true;
		offscreen = false;
	}

	private static void parseImageTag(String img, ArrayList<ModElement> elements)
	{
		// Tags without class="mod" produce no element. Attributes are split on single spaces, and
		// each value is the text after =" up to the last character, so src="a.png" gives key src
		// and value a.png. Unknown keys are ignored, and a piece with no '=' makes substring
		// throw.
		if(!img.contains("class=\"mod\""))
			return;
		String[] args = img.split(" ");
		ModElement m = new ModElement();
		for(String arg : args)
		{
			int i = arg.indexOf('=');
			String key = arg.substring(0, i);
			String val = arg.substring(i + 2, arg.length() - 1);
			switch(key)
			{
				case "src":
					m.src = val;
					break;
				case "data-width":
					m.width = val;
					break;
				case "data-height":
					m.height = val;
					break;
				case "data-valign":
					m.valign = val;
					break;
				case "data-halign":
					m.halign = val;
					break;
				case "data-voffset":
					m.vOffset = val;
					break;
				case "data-hoffset":
					m.hOffset = val;
					break;
				case "data-rotate":
					m.rotate = val;
					break;
				case "id":
					m.id = val;
					break;
				case "data-imagewidth":
					m.imageWidth = val;
					break;
				case "data-imageheight":
					m.imageHeight = val;
					break;
			}
		}
		elements.add(m);
	}

	/**
	 * Evaluates a dimension expression made of percentages, keywords and the operators
	 * +, -, &lt; (minimum) and &gt; (maximum).
	 */
	private int parseDimension(int len, String dim, String defaultDim)
	{
		// A null expression returns Integer.MIN_VALUE, which the callers treat as unset.
		if(dim == null)
			return Integer.MIN_VALUE;
		int i, start = 0;
		float val = 0, percent = 100f;
		char op = '+';
		// Each token becomes resolveKeyword(len, token, percent) and is combined with the running
		// total by the operator before it; the total is divided by 100 at the end. A '%' sets the
		// percent for the tokens after it and is not reset by an operator, and an empty token
		// means defaultDim. Example: halign "50%", view width 1080, element width 400: percent 50,
		// empty token so "width", (1080-400)*50 = 34000, /100 = 340, which centers the element.
		for(i = 0; i < dim.length(); ++i)
		{
			char c = dim.charAt(i);
			if(c == '%')
			{
				percent = Float.parseFloat(dim.substring(start, i));
				start = i + 1;
			}
			else if(c == '+' || c == '-' || c == '<' || c == '>')
			{
				// An operator at index 0 only sets op, so "-10%" is subtracted from zero.
				if(i > 0)
					val = applyOperator(val, op, resolveKeyword(len, start == i ? defaultDim : dim.substring(start, i), percent));
				op = dim.charAt(i);
				start = i + 1;
			}
		}
		// Text after the last '%' or operator is the final token; when there is none the default
		// keyword is used.
		if(dim.length() != start)
			dim = dim.substring(start);
		else
			dim = defaultDim;
		val = applyOperator(val, op, resolveKeyword(len, dim, percent));
		return (int)(val / 100.0);
	}

	private static float applyOperator(float t, char op, float v)
	{
		// '<' and '>' keep the smaller or larger of the running total and the token.
		switch(op)
		{
			case '+':
				return t + v;
			case '-':
				return t - v;
			case '<':
				return Math.min(t, v);
			case '>':
				return Math.max(t, v);
		}
		return 0;
	}

	private float resolveKeyword(int len, String d, float mul)
	{
		// The keyword's length minus len, scaled by the percentage; for alignment len is the
		// element's own size, so the result is the free space. Any other token, including a plain
		// number, gives 0.
		switch(d)
		{
			case "width":
				return (width - len) * mul;
			case "height":
				return (height - len) * mul;
			case "min":
				return (min - len) * mul;
			case "max":
				return (max - len) * mul;
			case "diffV":
				return (extraX - len) * mul;
			case "diffH":
				return (extraY - len) * mul;
			case "diff":
				return (extraX + extraY - len) * mul;
		}
		return 0;
	}

	/**
	 * Holds the raw attribute strings from parseImageTag; updateView fills the int fields, where
	 * Integer.MIN_VALUE marks an expression that was absent.
	 */
	private static class ModElement
	{
		String id;
		String src;
		String width;
		String height;
		String valign;
		String halign;
		String vOffset;
		String hOffset;
		String imageWidth;
		String imageHeight;
		String rotate;

		int baseX;
		int baseY;
		int offsetX;
		int offsetY;
		int resolvedWidth;
		int resolvedHeight;

		int computeLeft()
		{
			// An unset base or offset counts as 0.
			return (baseX == Integer.MIN_VALUE ? 0 : baseX) + (offsetX == Integer.MIN_VALUE ? 0 : offsetX);
		}

		int computeTop()
		{
			return (baseY == Integer.MIN_VALUE ? 0 : baseY) + (offsetY == Integer.MIN_VALUE ? 0 : offsetY);
		}
	}

	private void drawCropped(Canvas c, ModElement element, Drawable drawable, PointF center)
	{
		if(drawable == null)
			return;
		// save and restore around clipRect keep this element's clip from affecting later drawing.
		c.save();
		int left = element.computeLeft();
		int top = element.computeTop();
		int right = left + element.resolvedWidth;
		int bottom = top + element.resolvedHeight;
		c.clipRect(left, top, right, bottom);

		// The drawable is scaled to cover the element's rectangle while keeping its aspect ratio,
		// the clip hides the overflow, and center picks which part shows.
		float a = (float)element.resolvedWidth / element.resolvedHeight;
		float b = drawable.getIntrinsicWidth() / (float)drawable.getIntrinsicHeight();
		int wOffset;
		int hOffset;

		// Element relatively narrower than the image: scale to the element's height and let it
		// overflow sideways. E.g. element 400x400, image 1600x800: overflow 2*400-400 = 400,
		// center.x 0.5 shifts it left by 200, so bounds run from left-200 to right+200.
		if(a < b)
		{
			fitsMax = true;
			int width = (int)(((float)drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight()) * element.resolvedHeight - element.resolvedWidth);
			wOffset = (int)(Math.max(Math.min(center.x, 1), 0) * width);

			drawable.setBounds(left - wOffset, top, right + width - wOffset, bottom);
		}
		else
		{

			// Otherwise scale to the element's width; the extra height is shifted up by center.y
			// times the overflow.
			int height = (int)(((float)drawable.getIntrinsicHeight() / (float)drawable.getIntrinsicWidth() * element.resolvedWidth) - element.resolvedHeight);
			fitsMax = false;
			hOffset = (int)(height * Math.max(Math.min(center.y, 1), 0));

			drawable.setBounds(left, top - hOffset, right, bottom + height - hOffset);
		}
		drawable.draw(c);
		c.restore();
	}

	@Override
	public void draw(Canvas canvas)
	{
		super.draw(canvas);
		// Nothing beyond the background is drawn until setGreeting has supplied elements.
		if(elements == null)
			return;
		if(drawables == null)
		{
			// Built once per template; elements with an id show the photo, so their src is not
			// loaded, and a src already loaded is not opened again.
			drawables = new HashMap<>();
			for(ModElement element : elements)
			{
				if(element.id != null)
					continue;
				if(drawables.containsKey(element.src))
					continue;
				Drawable drawable;
				try (InputStream in = getResources().getAssets().open(mGreeting.getAssetPath() + "/" + element.src))
				{
					drawable = Drawable.createFromStream(in, element.src);
				}
				catch(IOException e)
				{
					// Assets that cannot be opened are skipped
					continue;
				}
				drawables.put(element.src, drawable);
			}
		}
		for(ModElement element : elements)
		{
			if(element.id == null)
			{
				Drawable drawable = drawables.get(element.src);
				// Sources that failed to open, or decoded to null, have no drawable and are
				// skipped.
				if(drawable == null)
					continue;
				drawable.setBounds(element.computeLeft(), element.computeTop(), element.computeLeft() + element.resolvedWidth, element.computeTop() + element.resolvedHeight);
				drawable.draw(canvas);
			} else {
				drawCropped(canvas, element, imageDrawable, centerPoint);
				// The replaced photo is drawn over the new one with alpha 255 - delta*255/150,
				// e.g. 128 at 75 ms; invalidate keeps frames coming until 150 ms have passed, then
				// the reference is dropped.
				if(previousDrawable != null && !offscreen)
				{
					long delta = (System.currentTimeMillis() - startFadeTime);
					if(delta < 150)
					{
						previousDrawable.setAlpha(255 - ((int)delta * 255 / 150));
						drawCropped(canvas, element, previousDrawable, previousPoint);
						invalidate();
					} else previousDrawable = null;
				}
			}
		}
		// The template snapshot is painted last, above everything, and fades by the same formula
		// from snapshotTime.
		if(greetingImage != null && !offscreen)
		{
			long delta = (System.currentTimeMillis() - snapshotTime);
			if(delta < 150)
			{
				Paint p = new Paint();
				p.setAlpha(255 - ((int)delta * 255 / 150));
				canvas.drawBitmap(greetingImage, 0, 0, p);
				invalidate();
			} else greetingImage = null;
		}
	}

	/**
	 * Renders this view into a bitmap of the given size. This is a blocking operation.
	 * @return The rendered bitmap.
	 */
	public Bitmap renderToBitmap(int width, int height)
	{
		// Resolves every element against the bitmap size, draws with fades suppressed, then
		// resolves again against the view's own size so the on-screen layout comes back.
		updateView(width, height);
		Bitmap bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		offscreen = true;
		Canvas cv = new Canvas(bm);
		draw(cv);
		offscreen = false;
		updateView(getWidth(), getHeight());
		return bm;
	}

	private void updateView(int w, int h)
	{
		width = w;
		height = h;
		min = Math.min(w, h);
		max = Math.max(width, height);
		extraX = Math.max(width - height, 0);
		extraY = Math.max(height - width, 0);
		if(elements == null)
			return;
		for(ModElement element : elements)
		{
			// Size expressions use len 0, so "100%" with default "width" gives the full target
			// width.
			element.resolvedWidth = parseDimension(0, element.width, "width");
			element.resolvedHeight = parseDimension(0, element.height, "height");

			// data-imagewidth and data-imageheight default to 1; text that is not a number makes
			// parseInt throw.
			int aspectWidth = element.imageWidth == null ? 1 : Integer.parseInt(element.imageWidth);
			int aspectHeight = element.imageHeight == null ? 1 : Integer.parseInt(element.imageHeight);

			// When only one side is given, the other follows the image's aspect ratio: height 300
			// with imagewidth 4 and imageheight 3 gives width 300*4/3 = 400. Math.abs keeps a
			// negative expression from yielding a negative side.
			if(element.resolvedWidth == Integer.MIN_VALUE && element.resolvedHeight != Integer.MIN_VALUE)
			{
				float aspect = (float)aspectWidth / aspectHeight;
				element.resolvedWidth = (int)(Math.abs(element.resolvedHeight) * aspect);
			}
			else if(element.resolvedHeight == Integer.MIN_VALUE && element.resolvedWidth != Integer.MIN_VALUE)
			{
				float aspect = (float)aspectHeight / aspectWidth;
				element.resolvedHeight = (int)(Math.abs(element.resolvedWidth) * aspect);
			}

			// Alignment subtracts the element's size, or the whole side when the size is unset, so
			// 50% centers; offsets use len 0 and so are fractions of the whole side.
			element.baseX = parseDimension(element.resolvedWidth == Integer.MIN_VALUE ? width : Math.abs(element.resolvedWidth), element.halign, "width");
			element.baseY = parseDimension(element.resolvedHeight == Integer.MIN_VALUE ? height : Math.abs(element.resolvedHeight), element.valign, "height");
			element.offsetY = parseDimension(0, element.vOffset, "height");
			element.offsetX = parseDimension(0, element.hOffset, "width");
			if(element.rotate != null)
			{
				// The rotation is validated but not applied
				Integer.parseInt(element.rotate);
			}
		}
		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		updateView(w, h);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Touches are handled here only when dragging is enabled and a photo is loaded; otherwise
		// the default View handling applies.
		if(draggingEnabled && imageDrawable != null)
		{
			switch(event.getAction())
			{
				case MotionEvent.ACTION_DOWN:
					dragging = true;
					// Keeps parent containers from taking over the gesture while the photo is
					// dragged.
					getParent().requestDisallowInterceptTouchEvent(true);
					lastTouch = new PointF(event.getX(), event.getY());
					break;
				case MotionEvent.ACTION_UP:
					dragging = false;
					// Moves can push the point outside 0..1; clamping on release makes the stored
					// point match what is drawn.
					centerPoint.x = Math.max(Math.min(centerPoint.x, 1), 0);
					centerPoint.y = Math.max(Math.min(centerPoint.y, 1), 0);
					break;
				case MotionEvent.ACTION_MOVE:
					if(dragging)
					{
						// Moves act on the overflowing axis only: the finger's movement divided by
						// the drawn image length, doubled, is subtracted, so 40 px right on an 800
						// px wide image lowers centerPoint.x by 0.1.
						if(fitsMax)
						{
							int w = imageDrawable.getBounds().right - imageDrawable.getBounds().left;
							float d = (event.getX() - lastTouch.x) / w;
							centerPoint.x -= d * 2;
						}
						else
						{
							int h = imageDrawable.getBounds().bottom - imageDrawable.getBounds().top;
							float d = (event.getY() - lastTouch.y) / h;
							centerPoint.y -= d * 2;
						}
						invalidate();
						lastTouch = new PointF(event.getX(), event.getY());
					}
					break;
			}
			// Returning dragging consumes the gesture from down until up.
			return dragging;
		}
		return super.onTouchEvent(event);
	}

	public void loadImage(String url, PointF point, final Runnable task)
	{
		// A null url, or the url already set, runs task at once. A new url cancels any pending
		// load and starts a Glide load at original size (Integer.MIN_VALUE is
		// Target.SIZE_ORIGINAL); task then runs only after success, never on failure.
		if(url == null)
		{
			if(task != null)
				task.run();
			return;
		}
		else if(!url.equals(imgUrl))
		{
			if(loader != null)
				loader.cancel(true);
			"loading image: ".concat(url);
			LogHelper.debug();
			imgUrl = url;
			invalidate();
			loader = GalleryHelper.buildRequest(url).listener(new RequestListener<Drawable>() {
				@Override
				public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource)
				{
					final Drawable drawable = (Drawable)resource;
					// The swap is posted to the view's queue so it runs on the UI thread, where
					// draw reads these fields.
					post(new Runnable() {
						@Override
						public void run()
						{
							// A fade starts only when a photo was already shown; previousPoint
							// keeps the old crop so the fading photo stays in place, and the new
							// photo uses point, or the middle when point is null.
							if(imageDrawable != null)
							{
								startFadeTime = System.currentTimeMillis();
								previousDrawable = imageDrawable;
							}
							imageDrawable = drawable;
							previousPoint = centerPoint;
							centerPoint = point != null ? point : new PointF(.5f, .5f);
							post(task);
							postInvalidate();
						}
					});
					// Returning false lets Glide complete the future target as usual.
					return false;
				}

				@Override
				public boolean onLoadFailed(final GlideException e, Object model, Target<Drawable> target, boolean isFirstResource)
				{
					// Failed loads keep the current image
					return false;
				}
			}).submit(Integer.MIN_VALUE, Integer.MIN_VALUE);
		}
		else if(task != null)
			task.run();
	}

	public void setGreeting(GreetingsTemplate template)
	{
		// When a template has already been drawn, its current look is captured into greetingImage
		// so draw can fade it out over the new one.
		if(mGreeting != null && drawables != null)
		{
			greetingImage = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
			snapshotTime = System.currentTimeMillis();
			Canvas snapshot = new Canvas(greetingImage);
			draw(snapshot);
		}
		// Clearing the cache makes the next draw load the new template's assets.
		drawables = null;
		mGreeting = template;
		if(mGreeting != null)
		{
			StringBuilder body;
			ArrayList<ModElement> list;
			try (InputStream in = getResources().getAssets().open(mGreeting.getAssetPath() + "/index.html"))
			{
				BufferedReader r = new BufferedReader(new InputStreamReader(in));
				body = new StringBuilder();
				String line;
				while((line = r.readLine()) != null)
				{
					body.append(line).append('\n');
				}
				String str = body.toString();
				int i, j = 0;
				list = new ArrayList<>();
				// Each "<img" ends at the first "/>" or, if sooner, the first quote-and-bracket,
				// where j = k+1 keeps the closing quote. The text after "<img " up to there goes
				// to parseImageTag, so <img class="mod" src="a.png"> gives class="mod"
				// src="a.png". Scanning resumes at that end, and a tag with neither ending stops
				// it.
				while(j < str.length())
				{
					i = str.indexOf("<img", j);
					if(i == -1)
						break;
					j = str.indexOf("/>", i);
					int k = str.indexOf("\">", i);
					if(k != -1 && (k < j || j == -1))
						j = k + 1;
					if(j == -1)
						break;
					String img = str.substring(i + 5, j).trim();
					parseImageTag(img, list);
				}
			}
			catch(IOException e)
			{
				// A template without a readable index.html fails with an unchecked exception.
				throw new RuntimeException(e);
			}
			elements = list;
		}
		else
		{
			// With no template, a single element that has an id fills the view and centers the
			// photo.
			elements = new ArrayList<>();
			ModElement m = new ModElement();
			elements.add(m);
			m.id = "image";
			m.width = "100%";
			m.height = "100%";
			m.valign = "50%";
			m.halign = "50%";
		}
		updateView(getWidth(), getHeight());
		invalidate();
	}

	public void setDraggingEnabled(boolean draggingEnabled)
	{
		this.draggingEnabled = draggingEnabled;
	}

	public PointF getCenterPoint()
	{
		// Returns a clamped copy, so callers never see drag overshoot.
		return new PointF(Math.max(Math.min(centerPoint.x, 1), 0), Math.max(Math.min(centerPoint.y, 1), 0));
	}

	public void setCenterPoint(PointF centerPoint)
	{
		// The given object is kept, not copied, so later drags change its x and y.
		this.centerPoint = centerPoint;
	}

	public Drawable getDrawable()
	{
		return imageDrawable;
	}

	public int getImageWidth()
	{
		// Gives 1 rather than 0 when no photo is loaded.
		return imageDrawable == null ? 1 : imageDrawable.getIntrinsicWidth();
	}

	public int getImageHeight()
	{
		return imageDrawable == null ? 1 : imageDrawable.getIntrinsicHeight();
	}

	public String getTemplateId()
	{
		return mGreeting != null ? mGreeting.id : null;
	}
}

/*
 * Flow layout that places children left to right and wraps to a new row when the next one no
 * longer fits. onMeasure measures the children, records them in childViews and calls layoutLines,
 * which computes each child's rectangle into childBounds and the content size; onLayout then
 * applies those stored rectangles. Adapter views are added once, on first attach, so setAdapter
 * and setOnItemClickListener must be called before the view is attached.
 */
package com.renvetix.main.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.renvetix.y.AttrIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description 标签布局
 */
public class LaybelLayout extends ViewGroup implements View.OnClickListener {
	private int contentWidth;
	private int contentHeight;
	private int itemSpacing;
	private int lineSpacing;
	/**
	 * Rectangles computed by layoutLines during measure and applied unchanged in onLayout.
	 */
	private Map<View, ChildBounds> childBounds = new HashMap<View, ChildBounds>();
	private LaybelAdapter adapter;
	private int labelStyle;
	private List<View> childViews = new ArrayList<View>();
	private OnItemClickListener listener;
	private boolean adapterViewsAdded;
	
	public LaybelLayout(Context context) {
		this(context, null);
	}
	
	public LaybelLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public LaybelLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(attrs);
	}
	
	@Override
	public void onClick(View v) {
		if (listener != null) {
			listener.onItemClick(v);
		}
	}
	
	/**
	 * 在这里测量子View的大小
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		contentWidth = getPaddingLeft() + getPaddingRight();
		contentHeight = getPaddingTop() + getPaddingBottom();

		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View v = getChildAt(i);
			measureChild(v, widthMeasureSpec, heightMeasureSpec);
			
			MarginLayoutParams l = (MarginLayoutParams) v.getLayoutParams();
			// A child wider than the space inside the padding gets its width set to that space and
			// is measured again, so it fits on a row of its own.
			if ((getPaddingLeft() + l.leftMargin + v.getMeasuredWidth() + l.rightMargin + getPaddingRight()) > getMeasuredWidth()) {
				l.width = getMeasuredWidth() - l.leftMargin - l.rightMargin - getPaddingLeft() - getPaddingRight();
				measureChild(v, widthMeasureSpec, heightMeasureSpec);
			}
			// childViews keeps the order in which children were first seen, and layoutLines walks
			// this list rather than the child list.
			if (!childViews.contains(v)) {
				childViews.add(v);
			}
		}

		layoutLines();
		int widthmode = MeasureSpec.getMode(widthMeasureSpec);
		int heightmode = MeasureSpec.getMode(heightMeasureSpec);
		// If both dimensions are exact, the first super.onMeasure result stands; if exactly one is
		// exact, the other becomes the content size from layoutLines; if neither is, the default
		// measurement from super.onMeasure is used.
		if (widthmode == MeasureSpec.EXACTLY || heightmode == MeasureSpec.EXACTLY) {
			int suggestWidth;
			int suggestHeight;
			if (widthmode != MeasureSpec.EXACTLY) {
				suggestWidth = contentWidth;
				suggestHeight = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
			} else if (heightmode != MeasureSpec.EXACTLY) {
				suggestWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
				suggestHeight = contentHeight;
			} else {
				return;
			}
			setMeasuredDimension(suggestWidth, suggestHeight);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
	
	/**
	 * These overrides give every child MarginLayoutParams, which onMeasure, layoutLines and
	 * addAdapterViews cast to.
	 */
	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		ViewGroup.LayoutParams params = new MarginLayoutParams(super.generateDefaultLayoutParams());
		return params;
	}
	
	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return new MarginLayoutParams(p);
	}
	
	@Override
	public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new MarginLayoutParams(getContext(), attrs);
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (!adapterViewsAdded) {
			addAdapterViews();
			adapterViewsAdded = true;
		}
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		for (View v : childBounds.keySet()) {
			ChildBounds b = childBounds.get(v);
			v.layout(b.left, b.top, b.right, b.bottom);
		}
	}
	
	/**
	 * Rounds to the nearest pixel: at density 1.5, 3 dp gives 4.5 + 0.5 = 5 pixels.
	 */
	private int dpToPx(float dp) {
		DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
		return (int) ((dp * metrics.density) + 0.5f);
	}
	
	private void addAdapterViews() {
		for (int i = 0; i < adapter.getCount(); i++) {
			View v = adapter.getView(i);
			MarginLayoutParams params = (MarginLayoutParams) v.getLayoutParams();
			if (params == null) {
				params = (MarginLayoutParams) generateDefaultLayoutParams();
			}
			addView(v, params);
		}
		// Click forwarding is wired only here, so a listener set after attach is not attached to
		// the children.
		if (listener != null) {
			for (int i = 0; i < getChildCount(); i++) {
				View v = getChildAt(i);
				v.setOnClickListener(this);
			}
		}
	}
	
	private void readAttributes(AttributeSet attrs) {
		TypedArray a = getContext().obtainStyledAttributes(attrs, AttrIds.Styleable.LaybelLayout);
		// Styleable index 1 is line spacing, 0 is item spacing and 2 is a style resource; the
		// spacings are read as whole dp and converted to pixels.
		lineSpacing = dpToPx(a.getInt(1, 0));
		itemSpacing = dpToPx(a.getInt(0, 0));
		labelStyle = a.getResourceId(2, 0);
		a.recycle();
	}
	
	private void layoutLines() {
		int availableWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
		int y = 0;
		int h = 0;
		int x = 0;
		int lineWidth = 0;
		boolean startOfLine = true;
		for (int i = 0; i < childViews.size(); ++i) {
			View child = childViews.get(i);
			MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
			int requestedWidth = params.leftMargin + child.getMeasuredWidth() + params.rightMargin;
			// Each child needs leftMargin + width + rightMargin; if that exceeds what is left on
			// the row, y moves down by the tallest item height h and a new row starts. With 300
			// pixels available and three 120-wide items, the first two share a row (300, then 180,
			// then 60 left) and the third wraps.
			if (requestedWidth > availableWidth) {
				y += h;
				availableWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
				h = 0;
				startOfLine = true;
			}
			if (startOfLine) {
				x = getPaddingLeft() + params.leftMargin;
				if (lineWidth > contentWidth) {
					contentWidth = lineWidth;
				}
				lineWidth = requestedWidth;
				startOfLine = false;
			} else {
				View lastChild = childViews.get(i - 1);
				MarginLayoutParams lastParams = (MarginLayoutParams) lastChild.getLayoutParams();
				// Within a row, x steps past the previous child's width and right margin, plus
				// this child's left margin.
				x += lastChild.getMeasuredWidth() + lastParams.rightMargin + params.leftMargin;
				lineWidth += requestedWidth;
			}
			
			int top = getPaddingTop() + y + lineSpacing + params.topMargin;
			int right = x + child.getMeasuredWidth();
			int bottom = top + child.getMeasuredHeight();
			// Row height counts margins plus lineSpacing above and below; each child's top sits
			// lineSpacing below the row start.
			int containerH = params.topMargin + child.getMeasuredHeight() + params.bottomMargin + (lineSpacing * 2);
			if (containerH > h) {
				h = containerH;
			}
			
			availableWidth -= requestedWidth;
			if (childBounds.containsKey(child)) {
				childBounds.remove(child);
			}
			childBounds.put(child, new ChildBounds(x, top, right, bottom));
		}
		
		if (lineWidth > contentWidth) {
			contentWidth = lineWidth;
		}
		// Adds the total height of the rows to the padding set at the start of onMeasure.
		contentHeight += y + h;
	}
	
	public void setAdapter(LaybelAdapter adapter) {
		this.adapter = adapter;
	}
	
	/**
	 * Takes dp and only stores the value, so the new spacing applies on the next measure.
	 */
	public void setLinePadding(int linePadding) {
		this.lineSpacing = dpToPx(linePadding);
	}
	
	public void setOnItemClickListener(OnItemClickListener itemClickListener) {
		this.listener = itemClickListener;
	}
	
	/**
	 * Subclasses supply labels by overriding getView; the base version returns null.
	 */
	public static class LaybelAdapter {
		private int count;
		
		public LaybelAdapter(int size) {
			count = size;
		}
		
		public int getCount() {
			return count;
		}
		
		public View getView(int position) {
			return null;
		}
	}
	
	public static interface OnItemClickListener {
		void onItemClick(View view);
	}
	
	private static final class ChildBounds {
		int bottom;
		int left;
		int right;
		int top;
		
		ChildBounds(int l, int t, int r, int b) {
			this.left = l;
			this.top = t;
			this.right = r;
			this.bottom = b;
		}
	}
}

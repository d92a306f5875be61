/*
 * Describes a grid of items for a layout: the items, spacing, column count and a visibility mode.
 * createView hands off to the inherited factory when it is non-null. Otherwise it builds one
 * ColumnGridView on the first call and returns that same view on later calls.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class GridWidget<T> extends BaseWidget<GridWidget> {
	
	public List<T> items;
	public int spacing;
	public int columnCount;
	public FollowState mode;

	/**
	 * isShown is false only for GONE, so FOLLOW and LAST both count as shown.
	 */
	public enum FollowState {
		GONE,
		FOLLOW,
		LAST;
		
		public boolean isShown() {
			return FollowState.GONE.toString().equals(this.toString()) ? false : true;
		}
	}
	
	@Override
	public View createView(ViewGroup parent, int widthSpec, GridWidget layoutObject) {
		if (factory != null) {
			return factory.createView(parent, widthSpec, this);
		}
		// The column count is read only when the view is first built, so calling setColumnCount
		// afterwards does not change a view that already exists.
		if (getView() == null) {
			ColumnGridView gridView = new ColumnGridView(parent.getContext());
			gridView.setNumColumns(columnCount);
			setView(gridView);
		}
		return getView();
	}
	
	public void setSpacing(int spacing) {
		this.spacing = spacing;
	}
	
	public void setItems(List<T> items) {
		this.items = items;
	}
	
	public void setMode(FollowState mode) {
		this.mode = mode;
	}
	
	public FollowState getMode() {
		return mode;
	}

	public void setColumnCount(int columnCount) {
		this.columnCount = columnCount;
	}
	
	public List<T> getItems() {
		return items;
	}

	public int getSpacing() {
		return spacing;
	}

	public int getColumnCount() {
		return columnCount;
	}

}

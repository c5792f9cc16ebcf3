/*
 * Default row that inflates a fixed layout into itself and exposes its image and title views as
 * public fields. Taps can be forwarded to an optional handler through doHandle.
 */
package wyp.library.ui.tableview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import wyp.library.R;

/**
 * <h1>默认样式的表视图行</h1>
 * 1、使用ui_tableview_cell_default作为布局xml，id可以直接访问<br>
 */
public class UITableViewCellDefault extends UITableViewCell
{
	/**
	 * These fields have no initializers, so the values initViews assigns during the superclass
	 * constructor are kept.
	 */
	public ImageView                          image;
	public TextView                           textLabel;
	public TextView                           detailTextLabel;
	public ImageView                          accessoryImage;
	public UITableViewCellDefaultHandler handler;

	public UITableViewCellDefault(Context context)
	{
		super(context);
	}

	@Override
	public void initViews()
	{
		// attachToRoot is true, so the inflated layout becomes this cell's own children and
		// findViewById below searches inside it.
		LayoutInflater.from(getContext()).inflate(R.layout.ui_tableview_cell_default, UITableViewCellDefault.this, true);
		image = (ImageView) findViewById(R.id.header_image);
		accessoryImage = (ImageView) findViewById(R.id.footer_image);
		textLabel = (TextView) findViewById(R.id.title_tv);
	}

	@Override
	public void doHandle()
	{
		// doHandle does nothing until a handler is assigned.
		if (handler != null) {
			handler.handle();
		}
	}

	public interface UITableViewCellDefaultHandler
	{
		void handle();
	}
}

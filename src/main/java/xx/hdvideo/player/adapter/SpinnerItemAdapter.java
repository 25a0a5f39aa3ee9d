/*
 * Builds spinner rows from an array of strings, with one layout for the closed spinner and another
 * for its drop-down list. Both go through createRow, which sets the text and, when iconMode is 2
 * (ItemStyle.STYLE_FOLDER), a folder icon.
 */
package xx.hdvideo.player.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import xx.hdvideo.player.R;

public final class SpinnerItemAdapter extends ArrayAdapter<String> {

  private static int dropDownLayout;
  private static int itemLayout = R.layout.macrotech_simple_spinner_item;
  private final int iconMode;
  private Context context;
  private LayoutInflater inflater;
  private int sourceFlag;

  static {
    dropDownLayout = R.layout.macrotech_simple_spinner_dropdown_item;
  }
  public SpinnerItemAdapter(Context context, String[] items, int sourceFlag, int iconMode) {
    super(context, itemLayout, items);
    this.context = context;
    this.sourceFlag = sourceFlag;
    this.iconMode = iconMode;
    this.inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  /**
   * Inflates a new row on every call instead of reusing convertView. Any iconMode other than 2
   * leaves the image view as the layout defines it.
   */
  private View createRow(int layout, int position, ViewGroup parent) {
    View row = this.inflater.inflate(layout, parent, false);
    TextView textView = (TextView)row.findViewById(R.id.text);
    ImageView imageView = (ImageView)row.findViewById(R.id.img);
    textView.setText((CharSequence)this.getItem(position));
    if(this.iconMode == 2) {
      imageView.setImageResource(R.drawable.icon_folder);
    }

    return row;
  }

  public View getDropDownView(int position, View convertView, ViewGroup parent) {
    return this.createRow(dropDownLayout, position, parent);
  }

  public View getView(int position, View convertView, ViewGroup parent) {
    return this.createRow(itemLayout, position, parent);
  }

  /**
   * Named values for the iconMode constructor argument: 1 is simple, 2 is folder and 3 is grid.
   * Only 2 changes how rows render here.
   */
  public static final class ItemStyle {

    private static final int[] STYLES;
    public static final int STYLE_FOLDER;
    public static final int STYLE_GRID;
    public static final int STYLE_SIMPLE = 1;


    static {
      STYLE_FOLDER = 2;
      STYLE_GRID = 3;
      int[] styles = new int[]{STYLE_SIMPLE, STYLE_FOLDER, STYLE_GRID};
      STYLES = styles;
    }

    /**
     * The protected constructor keeps callers from making instances; the class only carries
     * constants.
     */
    protected ItemStyle() {}
  }
}

/*
 * Turns a list of labels into rows for a list view, one row per string. getView inflates
 * item_alertbutton only when no recycled view is passed in, and keeps an AlertHolder in the view's
 * tag. On every call it rebinds that holder: it sets the label, hides the divider only on row 0,
 * and picks a text colour by whether the label appears in destructiveButtons.
 */
package com.elrorel.sunshinelibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elrorel.sunshinelibrary.R;

import java.util.List;

public class AlertButtonAdapter extends BaseAdapter
{
    private List< String > items;
    /**
     * May be null, in which case every row gets the non-destructive colour. Matching is by string
     * equality, so two rows with the same label always share a colour.
     */
    private List< String > destructiveButtons;

    public AlertButtonAdapter( List< String > items, List< String > destructiveButtons )
    {
        this.items = items;
        this.destructiveButtons = destructiveButtons;
    }

    public AlertHolder createHolder( View root )
    {
        return new AlertHolder( root );
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem( int position )
    {
        return items.get( position );
    }

    @Override
    public long getItemId( int position )
    {
        // The id is the position itself, so a row's id changes when items are inserted or removed
        // before it.
        return position;
    }

    @Override
    public View getView( int position, View convertView, ViewGroup parent )
    {
        String item = items.get( position );

        AlertHolder holder = null;
        if ( convertView == null )
        {
            convertView = LayoutInflater.from( parent.getContext() ).inflate( R.layout.item_alertbutton, null );
            holder = createHolder( convertView );
            convertView.setTag( holder );
        }
        else
        {
            // Relies on every recycled view having been built by this adapter, with an AlertHolder
            // stored in its tag.
            holder = (AlertHolder)convertView.getTag();
        }

        // Runs for new and recycled rows alike, so bind sets the divider and the colour in both
        // branches; otherwise a reused row would keep the previous row's state.
        holder.bind( parent.getContext(), item, position );

        return convertView;
    }

    class AlertHolder
    {
        private View     divider;
        private TextView textView;

        public AlertHolder( View root )
        {
            textView = (TextView)root.findViewById( R.id.tvAlert );
            divider = root.findViewById( R.id.divide );
        }

        public void bind( Context context, String text, int position )
        {
            textView.setText( text );

            // The first row shows no divider above it.
            divider.setVisibility( position == 0 ? View.GONE : View.VISIBLE );
            if ( destructiveButtons != null && destructiveButtons.contains( text ) )
            {
                textView.setTextColor( context.getResources().getColor( R.color.textColor_alert_button_destructive ) );
            }
            else
            {
                textView.setTextColor( context.getResources().getColor( R.color.textColor_alert_button_others ) );
            }
        }
    }
}

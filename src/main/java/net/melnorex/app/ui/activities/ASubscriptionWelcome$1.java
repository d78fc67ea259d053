package net.melnorex.app.ui.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import net.melnorex.app.R;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.utilities.FriendHelper;

/**
 * Row adapter over the activity's friends results. It stores no items of its own; the count and
 * every row come from that query.
 */
class ASubscriptionWelcome$1 extends ArrayAdapter<Object>
{
    public ViewHolder holder;
    public final ASubscriptionWelcome welcome;

    public ASubscriptionWelcome$1(ASubscriptionWelcome welcome, ASubscriptionWelcome context)
    {
        super(context, R.layout.list_item_subscription_friend);
        this.welcome = welcome;
    }

    @Override
    public final int getCount()
    {
        // friends must already be set, which onCreate does after the layout is bound.
        return welcome.friends.size();
    }

    @NonNull
    @Override
    public final View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent)
    {
        LayoutInflater inflater =
                (LayoutInflater) welcome.getApplicationContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled row carries its holder in the tag, so the lookups and hiding in ViewHolder
        // run once per inflated row, not once per bind.
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.list_item_subscription_friend, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        Friend friend = welcome.friends.get(position);
        String firstName = friend.getName();
        // A null name or place is shown as empty text. An empty place then falls back to the
        // placeholder string below.
        firstName = firstName == null ? "" : firstName;
        String place = friend.getPlace();
        place = place == null ? "" : place;
        if(place.isEmpty())
        {
            // Use placeholder if db entry is empty
            place = welcome.getString(R.string.dummy_toronto_location);
        }

        holder.nameView.setText(firstName);
        holder.placeView.setText(place);
        holder.statusView.setText(FriendHelper.getStatusText(getContext(), friend));

        // getDimension returns pixels as a float and the cast truncates, e.g. 24.75 becomes 24.
        int padding = (int) welcome.getResources().getDimension(R.dimen.margin_normal_large);
        convertView.setPadding(0, padding, 0, padding);

        return convertView;
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        public final TextView nameView;
        public final TextView placeView;
        public final TextView statusView;

        public ViewHolder(View item)
        {
            super(item);
            nameView = item.findViewById(R.id.subscription_friend_name);
            placeView = item.findViewById(R.id.subscription_friend_place);
            statusView = item.findViewById(R.id.subscription_friend_status);

            // The shared row layout is reused here, with its chevron, toggle image and divider
            // always hidden.
            item.findViewById(R.id.subscription_onboarding_chevron).setVisibility(View.GONE);
            item.findViewById(R.id.subscription_toggle_image).setVisibility(View.GONE);
            item.findViewById(R.id.divider).setVisibility(View.GONE);
        }
    }
}

/*
 * Shows finished cloud backups from Realm as a single-choice radio list and records the chosen
 * backup in the host activity's intent. The constructor queries CloudBackup rows whose inSetup
 * flag is false and keeps the live RealmResults, which then drive both row binding and item count.
 * onCreateView inflates the layout, checks four child views and builds the binding; onViewCreated
 * depends on that binding being set first. The primary button starts enabled only when the intent
 * already carries a BACKUP_ID, and picking a row stores that backup's id and recovery key as
 * extras and enables it.
 */
package net.melnorex.app.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Objects;

import net.melnorex.app.R;
import net.melnorex.app.data.OnlineBackupRepository;
import net.melnorex.app.data.helper.CloudBackupHelper;
import net.melnorex.app.data.helper.RealmLifecycle;
import net.melnorex.app.data.model.CloudBackup;
import net.melnorex.app.databinding.FragmentBackupRestoreSelectBackupBinding;
import net.melnorex.app.databinding.ListitemBackupRadioBinding;
import net.melnorex.app.ui.RadioBindingAdapter;
import net.melnorex.app.ui.activities.ABackupRestore;
import net.melnorex.app.utilities.FileHelper;

public class BackupRestoreSelectBackupFragment extends Fragment
{
    public FragmentBackupRestoreSelectBackupBinding binding;
    public static final int NO_SELECTION = 0;
    /**
     * Field initializers run before the constructor body, so the realm is already bound when the
     * constructor builds its query.
     */
    public final Realm realm = RealmLifecycle.bindRealm(getLifecycle());
    public final RealmResults<CloudBackup> backups;

    public BackupRestoreSelectBackupFragment()
    {
        OnlineBackupRepository.getInstance();
        var query = this.realm.where(CloudBackup.class);
        // Backups still in setup are excluded, so only rows with inSetup false reach the list.
        query.equalTo("inSetup", Boolean.FALSE);
        this.backups = query.findAll();
        RealmLifecycle.bindResultsToFragment(this, this.backups, new FragmentRealmChangeListener(this, 0));
    }

    @Override
    public View onCreateView(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState
    )
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        var view = inflater.inflate(2131492979, container, false);
        // Every required child view must be present, otherwise the missing id is reported
        var missingId = 2131296386;
        // missingId is moved forward before each lookup, so the throw names the first view not
        // found; for example, with the list present but the button absent, it reports 2131296770.
        if ((LinearLayout)ViewBindings.findChildViewById(view, 2131296386) != null)
        {
            missingId = 2131296675;
            var backupList = (RecyclerView)ViewBindings.findChildViewById(view, 2131296675);
            if (backupList != null)
            {
                missingId = 2131296770;
                var primaryButton = (MaterialButton)ViewBindings.findChildViewById(view, 2131296770);
                if (primaryButton != null)
                {
                    missingId = 2131297040;
                    if ((TextView)ViewBindings.findChildViewById(view, 2131297040) != null)
                    {
                        // Only the root, list and button go into the binding; the other two
                        // lookups are presence checks only.
                        var scrollView = (ScrollView)view;
                        binding = new FragmentBackupRestoreSelectBackupBinding(scrollView, backupList, primaryButton);
                        return scrollView;
                    }
                }
            }
        }
        var resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        binding.primaryButton.setOnClickListener(new FragmentClickListener(this, 2));
        // Without a BACKUP_ID extra, for example on a first visit, the button stays disabled until
        // onSelectionChanged enables it.
        binding.primaryButton.setEnabled(requireActivity().getIntent().getStringExtra("BACKUP_ID") != null);
        binding.backupList.setAdapter(new RadioBindingAdapter<ListitemBackupRadioBinding>((inflater, parent) -> ListitemBackupRadioBinding.inflate(inflater, parent, false))
        {
            private final BackupRestoreSelectBackupFragment fragment = BackupRestoreSelectBackupFragment.this;

            {
                // -1 lies outside every valid row index, 0 to size minus 1, so no row matches the
                // checked position at first.
                this.checkedPosition = -1;
                this.radioButtonId = R.id.radio;
            }

            @Override
            public final void bindItem(ViewBinding binding, int position)
            {
                // The adapter passes the base ViewBinding type, so it is cast back to the row
                // binding created by the factory lambda.
                var listitemBackupRadioBinding = (ListitemBackupRadioBinding)binding;
                var fragment = this.fragment;
                // requireNonNull turns a missing result at this position into an immediate
                // NullPointerException.
                var backup = Objects.requireNonNull(fragment.backups.get(position));
                listitemBackupRadioBinding.nameText.setText(backup.getName());
                listitemBackupRadioBinding.backupImage.setImageResource(R.drawable.image_backup);
                var backupLabel = CloudBackupHelper.getBackupLabel(fragment.requireContext(), backup);
                listitemBackupRadioBinding.detailsText.setText(backupLabel);
                listitemBackupRadioBinding.accountText.setText(backup.getAccountId());
                // The count is passed as the format argument of the string resource.
                var label = fragment.getString(R.string.backup_restore_stats_pictures_count_PluralText, backup.getPictureCount());
                listitemBackupRadioBinding.picturesText.setText(label);
                label = fragment.getString(R.string.backup_restore_stats_videos_count_PluralText, backup.getVideoCount());
                listitemBackupRadioBinding.videosText.setText(label);
                label = FileHelper.formatFileSize(backup.getTotalSize());
                listitemBackupRadioBinding.sizeText.setText(label);
            }

            @Override
            public final void onSelectionChanged(int position)
            {
                var fragment = this.fragment;
                // The position indexes the same live results used by bindItem and getItemCount, so
                // the selected row maps to the backup it displays.
                var backup = fragment.backups.get(position);
                // The extras are written only when the host is ABackupRestore; under any other
                // host, only the button is enabled.
                if (fragment.requireActivity() instanceof ABackupRestore)
                {
                    // Writing BACKUP_ID into the intent is what keeps the button enabled when
                    // onViewCreated runs again for this activity.
                    fragment.requireActivity().getIntent().putExtra("BACKUP_ID", backup.getBackupId());
                    fragment.requireActivity().getIntent().putExtra("ENCRYPTION_PASSWORD", backup.getRecoveryKey());
                }
                fragment.binding.primaryButton.setEnabled(true);
            }

            @Override
            public final int getItemCount()
            {
                return fragment.backups.size();
            }
        });
    }
}

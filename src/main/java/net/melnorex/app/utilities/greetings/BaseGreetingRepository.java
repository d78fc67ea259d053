/*
 * Loads greeting templates from app assets and decides which are active. loadTemplates parses the
 * configuration JSON and reads INFO.json for every template id named in any configuration's order.
 * It then builds the active list: optional (prepend) templates from configurations valid today in
 * the current country, followed by the primary configuration's templates. After that it writes
 * each template's assets into a zip under the files directory. getTemplates caches the result per
 * day and country, and getTemplate searches every loaded template.
 */
package net.melnorex.app.utilities.greetings;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.time.LocalDate;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import net.melnorex.app.data.NoBackupData;
import net.melnorex.app.utilities.LogHelper;

import unnamed.FilterPredicate2;
import unnamed.CollectionFactory;

public class BaseGreetingRepository {

    /**
     * Country the active list was built for; getTemplates reloads when the device country differs.
     */
    public String countryCode = Locale.getDefault().getCountry().toLowerCase();
    /**
     * Parsed from configuration.json by loadTemplates, or an empty list when that fails.
     */
    public List<GreetingConfiguration> configurations;
    /**
     * Optional templates followed by mandatory ones. It stays null until the first load, which is
     * how getTemplate and getTemplates detect that loading is needed.
     */
    public List<GreetingsTemplate> activeTemplates;
    /**
     * Every template whose INFO.json could be read, active or not.
     */
    public ArrayList<GreetingsTemplate> allTemplates;
    public final Gson gson;
    /**
     * Day the active list was built for; a new day triggers a reload in getTemplates.
     */
    public LocalDate cacheDate;

    public BaseGreetingRepository () {
        GsonBuilder builder = new GsonBuilder();
        // Validate the date pattern before it is used
        try {
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException("The date pattern 'yyyy-MM-dd'T'HH:mm:ss'Z'' is not valid", e);
        }
        builder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");

        // This Gson parses template INFO.json; configuration.json is read with a separate Gson
        // that has the LocalDate adapter.
        gson = builder.create();
    }

    // Configurations active today and for the current country
    public static Stream<GreetingConfiguration> filterValid (final List<GreetingConfiguration> configs) {
        // The date check passes when start and end are both null, otherwise today must lie within
        // start..end inclusive. The region filters require the lower-case country to be in
        // regionInclude when that list is present and absent from regionExclude when present.
        final LocalDate now = LocalDate.now();
        final String country = Locale.getDefault().getCountry().toLowerCase();
        return configs.stream()
                .filter(new ConfigDateFilter((byte) 1, now))
                .filter(new RegionFilter(country, (byte) 0))
                .filter(new RegionFilter(country, (byte) 1));
    }

    public final GreetingsTemplate getTemplate (final Context context, final String templateId) {
        if (activeTemplates == null) {
            loadTemplates(context);
        }
        // Searches allTemplates rather than the active list, so inactive templates can be
        // returned; returns null when nothing matches. It loads only when nothing was loaded yet,
        // so a date or country change does not refresh it here.
        return (GreetingsTemplate) allTemplates.stream().filter(new FilterPredicate2(templateId, (byte) 0)).findFirst().orElse(null);
    }

    public final List<GreetingsTemplate> getTemplates (final Context context) {
        final LocalDate now = LocalDate.now();
        final String country = Locale.getDefault().getCountry().toLowerCase();
        // Example: a cache built yesterday, or before the device country changed, is rebuilt. The
        // fields are set before loading, so a getTemplates call made from inside loadTemplates
        // sees them as current.
        if (activeTemplates == null || !now.equals(cacheDate) || !country.equals(countryCode)) {
            countryCode = country;
            cacheDate = now;
            loadTemplates(context);
        }
        return activeTemplates;
    }

    public final void loadTemplates (final Context context) {
        // A failure to open or parse configuration.json leaves an empty configuration list, and
        // then both template lists end up empty.
        try (InputStream stream = context.getAssets().open("melnorex_files/templates/configuration.json")) {
            GsonBuilder builder = new GsonBuilder();
            builder.registerTypeAdapter(LocalDate.class, new LocalDateAdapter());
            configurations = builder.create()
                    .fromJson(new JsonReader(new InputStreamReader(stream)), new TypeToken<GreetingsInternal>() { })
                    .configurations;
        } catch (Exception e) {
            LogHelper.recordException(e);
            configurations = new ArrayList<>();
        }

        final ArrayList<GreetingsTemplate> loaded = new ArrayList<>();
        // Distinct template ids referenced by any configuration
        final Set<String> unique = (Set<String>) configurations.stream()
                .flatMap(new OrderStreamMapper((byte) 1))
                .collect(Collectors.toCollection(new CollectionFactory((byte) 0)));
        // A template whose INFO.json cannot be opened is logged and left out, so later lookups do
        // not see it.
        for (final String templateId : unique) {
            try (InputStream stream = context.getAssets().open("melnorex_files/templates/" + templateId + "/INFO.json")) {
                loaded.add(gson.fromJson(new JsonReader(new InputStreamReader(stream)), new TypeToken<GreetingsTemplate>() { }));
            } catch (IOException e) {
                LogHelper.recordException(e);
            }
        }

        allTemplates = loaded;

        final List<GreetingsTemplate> mandatoryTemplates;

        if (configurations.isEmpty()) {
            mandatoryTemplates = new ArrayList<>();
        } else {
            // Falls back to the default configuration when no primary one applies
            final GreetingConfiguration primaryConfiguration = (GreetingConfiguration) filterValid(configurations)
                    .filter(new ArrangementFilter((byte) 0))
                    .filter(new ArrangementFilter((byte) 1))
                    .findFirst()
                    .orElseGet(() -> configurations.stream().filter(new ArrangementFilter((byte) 2)).findFirst().get());
            // Keeps loaded templates whose id appears in that configuration's order list, in
            // loaded order rather than the order list's order.
            mandatoryTemplates = (List<GreetingsTemplate>) loaded.stream().filter(new ConfigDateFilter((byte) 0, primaryConfiguration)).collect(Collectors.toList());
        }

        final List<GreetingsTemplate> optionalTemplates;
        if (configurations.isEmpty()) {
            optionalTemplates = new ArrayList<>();
        } else {
            // Optional ids are the union of the order lists of every valid prepend configuration;
            // the set drops duplicates.
            final Set<String> groupIdsOrdered = (Set<String>) filterValid(configurations)
                    .filter(new ArrangementFilter((byte) 3))
                    .flatMap(new OrderStreamMapper((byte) 0))
                    .collect(Collectors.toSet());
            optionalTemplates = (List<GreetingsTemplate>) loaded.stream().filter(template -> groupIdsOrdered.contains(((GreetingsTemplate) template).id)).collect(Collectors.toList());
        }

        // Mandatory templates go after the optional ones, so a template named in both lists
        // appears twice.
        optionalTemplates.addAll(mandatoryTemplates);

        activeTemplates = optionalTemplates;

        final ArrayList<File> files = new ArrayList<>();
        final NoBackupData noBackupData = NoBackupData.getInstance();
        // The stored marker equals the constant only after an earlier run wrote it. Until then
        // every zip is rebuilt, and the marker is written before the rebuild rather than after it.
        final int repair = noBackupData.preferences.getInt("KEY_HAS_GENERATED_GREETINGS_ZIP_FILES_VERSION", -1);
        final boolean hasGeneratedZipFiles = 51780 == repair;
        if (!hasGeneratedZipFiles) {
            NoBackupData.getInstance().putInt("KEY_HAS_GENERATED_GREETINGS_ZIP_FILES_VERSION", 51780);
        }

        // Iterates the singleton's active templates, not necessarily this instance's.
        for (final GreetingsTemplate template : GreetingRepository.getInstance().getTemplates(context)) {
            try {
                final String[] assets = context.getAssets().list(template.getAssetPath());
                // A null listing returns from the whole method, ending the zip pass for every
                // remaining template.
                if (assets == null) { return; }
                final File zipFile = new File(context.getFilesDir(), template.getZipFileName());
                files.add(zipFile);

                // A zero-length zip is deleted so the check below regenerates it even when the
                // marker matches.
                if (zipFile.exists() && zipFile.length() == 0L) {
                    zipFile.delete();
                }

                // Zip files generated for the current version are reused
                if (hasGeneratedZipFiles && zipFile.exists()) {
                    continue;
                }

                // getZipFileName contains directory parts, so they must exist before the file is
                // opened.
                zipFile.getParentFile().mkdirs();
                try (ZipOutputStream zipOutput = new ZipOutputStream(new FileOutputStream(zipFile))) {
                    // Assets are copied in 4096-byte chunks, each into a flat entry named by its
                    // asset file name.
                    final byte[] buffer = new byte[4096];

                    for (String assetName : assets) {
                        try (InputStream assetInput = context.getAssets().open(template.getAssetPath() + '/' + assetName);
                             BufferedInputStream bufferedInput = new BufferedInputStream(assetInput, 4096)) {

                            zipOutput.putNextEntry(new ZipEntry(assetName));
                            int bytesRead;
                            while ((bytesRead = bufferedInput.read(buffer, 0, buffer.length)) != -1) {
                                zipOutput.write(buffer, 0, bytesRead);
                            }
                            zipOutput.closeEntry();
                        }
                    }

                    zipOutput.close();
                } catch (IOException e) {
                    // A failed write deletes the partial zip and rethrows to the outer catch. That
                    // catch only logs, so the loop continues with the next template.
                    zipFile.delete();
                    throw e;
                }
            } catch (IOException e) {
                LogHelper.logStackTrace(e);
            }
        }
    }

    /**
     * One entry of configuration.json, filled by Gson through the JSON names; start and end are
     * read by LocalDateAdapter.
     */
    public static class GreetingConfiguration {

        @SerializedName(value = "id")
        String id;

        @SerializedName(value = "isDefault")
        boolean isDefault;

        @SerializedName(value = "arrangement")
        Arrangement arrangement;

        /**
         * Template ids: for the primary configuration these are the mandatory templates, for
         * prepend ones the optional templates.
         */
        @SerializedName(value = "order")
        List<String> order;

        @SerializedName(value = "start")
        LocalDate start;

        @SerializedName(value = "end")
        LocalDate end;

        /**
         * Lower-case country codes compared with the device country by RegionFilter; null means no
         * restriction.
         */
        @SerializedName(value = "regionInclude")
        List<String> regionInclude;

        @SerializedName(value = "regionExclude")
        List<String> regionExclude;

        public final String getId () {
            return id;
        }
    }

    public static class GreetingsInternal {
        @SerializedName(value = "configurations")
        List<GreetingConfiguration> configurations;

        private GreetingsInternal() {}
    }

    /**
     * JSON values map to constants through SerializedName; loadTemplates filters only on PRIMARY
     * and PREPEND.
     */
    public enum Arrangement {
        @SerializedName(value = "primary")
        PRIMARY,
        @SerializedName(value = "prepend")
        PREPEND,
        @SerializedName(value = "selectonly")
        SELECT_ONLY,
    }

    /**
     * Reads and writes dates as ISO-8601 year-month-day strings, with JSON null mapping to null
     * both ways.
     */
    public static class LocalDateAdapter extends TypeAdapter<LocalDate> {
        @Override
        public final void write (JsonWriter writer, LocalDate value) throws IOException {
            if (value == null) {
                writer.nullValue();
                return;
            }

            writer.value(value.toString());
        }

        @Override
        public final LocalDate read (JsonReader reader) throws IOException {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }

            return LocalDate.parse(reader.nextString());
        }
    }
}

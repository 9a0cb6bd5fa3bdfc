package com.draratro.csx.sagent.recipe.common.config;

import android.content.Context;

import com.draratro.csx.sagent.fw.serialize.SerializationFormat;
import com.draratro.csx.sagent.fw.serialize.SerializeException;
import com.draratro.csx.sagent.fw.serialize.SerializerFactory;
import com.draratro.csx.sagent.recipe.common.api.component_config.RecipeComponentConfigItemId;
import com.draratro.csx.sagent.util.common.SAgentErrorCode;
import com.draratro.csx.sagent.util.common.SAgentException;
import com.draratro.csx.sagent.util.component_config.ComponentConfigItem;
import com.draratro.csx.sagent.util.component_config.ComponentConfigItemId;
import com.draratro.csx.sagent.util.component_config.ComponentConfigItemType;
import com.draratro.csx.sagent.util.component_config.ComponentConfigSet;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a component config file from the assets. The file is JSON:
 * 
 * <pre>
 * {"componentConfigId": "...",
 *  "items": [{"id": "communication", "type": "RECIPE", "reverseInvokerVersion": 1}, ...]}
 * </pre>
 * 
 * An id is the code of a RecipeComponentConfigItemId, a type a ComponentConfigItemType, and the
 * reverse invoker version may be left out.
 */
public final class ConfigReader {

    private static final ConfigReader INSTANCE = new ConfigReader();

    /**
     * The file as it is written.
     */
    private static final class ConfigFile {
        private String componentConfigId;
        private List<ConfigItem> items;
    }

    /**
     * One item of the file as it is written.
     */
    private static final class ConfigItem {
        private String id;
        private ComponentConfigItemType type;
        private Integer reverseInvokerVersion;
    }

    private ConfigReader() {
    }

    public static ConfigReader getInstance() {
        return INSTANCE;
    }

    /**
     * Read a component config file.
     * 
     * @param context Context
     * @param fileName Name of the file in the assets
     * @return Component config
     * @throws SAgentException if the file cannot be read, or names an unknown id or type
     */
    public ComponentConfigSet read(final Context context, final String fileName) {
        final ConfigFile file;
        try {
            file = SerializerFactory.getSerializer(SerializationFormat.SIMPLEJSON_1)
                    .deserialize(readAsset(context, fileName), ConfigFile.class);
        } catch (IOException e) {
            throw new SAgentException(SAgentErrorCode.UNKNOWN_ERROR, e);
        } catch (SerializeException e) {
            throw new SAgentException(SAgentErrorCode.UNKNOWN_ERROR, e);
        }
        if (file == null || file.items == null) {
            throw new SAgentException(SAgentErrorCode.UNKNOWN_ERROR);
        }
        final List<ComponentConfigItem> items = new ArrayList<ComponentConfigItem>();
        for (final ConfigItem item : file.items) {
            final ComponentConfigItemId id = RecipeComponentConfigItemId.getEnum(item.id);
            if (id == null || item.type == null) {
                throw new SAgentException(SAgentErrorCode.UNKNOWN_ERROR);
            }
            items.add(new ComponentConfigItem(id, item.type, item.reverseInvokerVersion));
        }
        return new ComponentConfigSet(file.componentConfigId, items);
    }

    /**
     * Read an asset file as UTF-8 text.
     */
    private static String readAsset(final Context context, final String fileName) throws IOException {
        final InputStream in = context.getAssets().open(fileName);
        try {
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            final byte[] buffer = new byte[4096];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}

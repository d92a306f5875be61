/*
 * Builds the ordered list of emoticon groups this ItemsProvider returns: the custom, default and
 * sticker groups come first, followed by whatever extra groups the factory supplies.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class DefaultProviderList implements ItemsProvider {
    @Override
    public List<EmoticonGroup> getItems() {
        List<EmoticonGroup> providerList = new ArrayList<>();
        providerList.add(EmoticonGroupFactory.createCustomGroup());
        providerList.add(EmoticonGroupFactory.createDefaultGroup());
        providerList.add(EmoticonGroupFactory.createStickerGroup());
        // Extra groups always follow the three fixed groups, so their indices start at 3.
        providerList.addAll(getExtraProviders());
        return providerList;
    }

    public List<EmoticonGroup> getExtraProviders() {
        return EmoticonGroupFactory.createExtraGroups();
    }
}

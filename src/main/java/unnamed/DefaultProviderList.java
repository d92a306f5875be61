package unnamed;

import java.util.ArrayList;
import java.util.List;

public class DefaultProviderList implements ItemsProvider {
    @Override
    public List<EmoticonProvider> getItems() {
        List<EmoticonProvider> providerList = new ArrayList<>();
        providerList.add(EmoticonProviders.recentProvider());
        providerList.add(EmoticonProviders.defaultProvider());
        providerList.add(EmoticonProviders.stickerProvider());
        providerList.addAll(getExtraProviders());
        return providerList;
    }

    /**
     * Its items always follow the three built-in providers.
     */
    public List<EmoticonProvider> getExtraProviders() {
        return EmoticonProviders.extraProviders();
    }
}

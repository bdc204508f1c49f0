// Stand-in for BluetoothKit's BleGattProfile (com.inuker.bluetooth:library), which is not served: the
// services of a connected device, each with its characteristics.
package com.inuker.bluetooth.library.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BleGattProfile {

    public final Map<UUID, List<UUID>> services = new LinkedHashMap<>();

    public void addCharacter(UUID service, UUID character) {
        List<UUID> characters = services.get(service);
        if (characters == null) {
            characters = new ArrayList<>();
            services.put(service, characters);
        }
        characters.add(character);
    }

    public boolean containsCharacter(UUID service, UUID character) {
        List<UUID> characters = services.get(service);
        return characters != null && characters.contains(character);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<UUID, List<UUID>> entry : services.entrySet()) {
            sb.append("Service: ").append(entry.getKey()).append('\n');
            for (UUID character : entry.getValue()) {
                sb.append("  Character: ").append(character).append('\n');
            }
        }
        return sb.toString();
    }
}

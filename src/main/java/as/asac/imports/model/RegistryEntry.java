package as.asac.imports.model;

import com.liferay.portal.kernel.model.PersistedModel;

import org.osgi.annotation.versioning.ProviderType;

/**
 * The entity's model interface: an imported item's old and new id in a group.
 */
@ProviderType
public interface RegistryEntry extends PersistedModel, RegistryEntryModel {
}

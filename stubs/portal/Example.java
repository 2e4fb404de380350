/**
 * Plays the portal's part (see Portal): starts the stand-in, activates the
 * service component, adds a user and two entries, and looks one up by its old
 * id.
 */
package portal;

import as.asac.imports.model.RegistryEntry;
import as.asac.imports.service.RegistryEntryLocalServiceUtil;

import com.liferay.portal.kernel.service.ServiceContext;

public class Example {

	public static void main(String[] args) throws Exception {
		Portal portal = Portal.start();

		portal.activate(
			"as.asac.imports.service.impl.RegistryEntryLocalServiceImpl");
		portal.addUser(20123, 20097, "Ada Lovelace", "ada-uuid");

		ServiceContext serviceContext = new ServiceContext();

		serviceContext.setCompanyId(20097);
		serviceContext.setUserId(20123);

		RegistryEntryLocalServiceUtil.addRegistryEntry(
			20121, "1001", "35001", 35001, "com.example.Article", "folder=7",
			serviceContext);
		RegistryEntryLocalServiceUtil.addRegistryEntry(
			20121, "1002", "35002", "com.example.Article", serviceContext);

		RegistryEntry registryEntry =
			RegistryEntryLocalServiceUtil.
				fechRegistryEntryByGroupIdOldIdClassName(
					20121, "1001", "com.example.Article");

		System.out.println(
			"Old id 1001 of com.example.Article in group 20121 is new id " +
				registryEntry.getRegistryEntryNewId() + " (entry " +
					registryEntry.getRegistryEntryId() + ", added by " +
						registryEntry.getUserName() + ")");

		portal.stop();
	}

}

/**
 * A plain stand-in for the Liferay portal, which cannot run here. It holds only
 * what this module calls: the ORM (a SessionFactory, and dynamic queries that
 * filter the entities it keeps in memory), the counter, the users that a caller
 * adds, and a component runtime that reads the descriptor bnd wrote, hands in
 * the references and calls the activate and deactivate methods. The portal's
 * interfaces are proxies; a method that nothing calls throws
 * UnsupportedOperationException.
 */
package portal;

import com.liferay.counter.kernel.service.CounterLocalService;
import com.liferay.portal.kernel.dao.orm.Criterion;
import com.liferay.portal.kernel.dao.orm.DynamicQuery;
import com.liferay.portal.kernel.dao.orm.DynamicQueryFactory;
import com.liferay.portal.kernel.dao.orm.DynamicQueryFactoryUtil;
import com.liferay.portal.kernel.dao.orm.Order;
import com.liferay.portal.kernel.dao.orm.OrderFactory;
import com.liferay.portal.kernel.dao.orm.OrderFactoryUtil;
import com.liferay.portal.kernel.dao.orm.Projection;
import com.liferay.portal.kernel.dao.orm.ProjectionFactory;
import com.liferay.portal.kernel.dao.orm.ProjectionFactoryUtil;
import com.liferay.portal.kernel.dao.orm.QueryUtil;
import com.liferay.portal.kernel.dao.orm.RestrictionsFactory;
import com.liferay.portal.kernel.dao.orm.RestrictionsFactoryUtil;
import com.liferay.portal.kernel.dao.orm.Session;
import com.liferay.portal.kernel.dao.orm.SessionFactory;
import com.liferay.portal.kernel.exception.NoSuchUserException;
import com.liferay.portal.kernel.model.BaseModel;
import com.liferay.portal.kernel.model.User;
import com.liferay.portal.kernel.service.UserLocalService;
import com.liferay.portal.kernel.service.UserLocalServiceUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Portal {

	public static Portal start() throws Exception {
		Portal portal = new Portal();

		new DynamicQueryFactoryUtil().setDynamicQueryFactory(
			_proxy(
				DynamicQueryFactory.class,
				(name, args) -> portal._dynamicQuery((Class<?>)args[0]),
				"forClass"));
		new OrderFactoryUtil().setOrderFactory(
			_proxy(
				OrderFactory.class,
				(name, args) -> new Sort((String)args[0], name.equals("asc")),
				"asc", "desc"));
		new ProjectionFactoryUtil().setProjectionFactory(
			_proxy(
				ProjectionFactory.class,
				(name, args) -> new Projection() {
				},
				"rowCount"));
		new RestrictionsFactoryUtil().setRestrictionsFactory(
			_proxy(
				RestrictionsFactory.class,
				(name, args) -> new Eq((String)args[0], args[1]), "eq"));

		Field field = UserLocalServiceUtil.class.getDeclaredField("_service");

		field.setAccessible(true);

		field.set(null, portal._services.get(UserLocalService.class.getName()));

		return portal;
	}

	public void activate(String componentName) throws Exception {
		Element component = DocumentBuilderFactory.newInstance(
		).newDocumentBuilder(
		).parse(
			Portal.class.getResourceAsStream(
				"/OSGI-INF/" + componentName + ".xml")
		).getDocumentElement();

		Element implementation = (Element)component.getElementsByTagName(
			"implementation"
		).item(
			0
		);

		Class<?> clazz = Class.forName(implementation.getAttribute("class"));

		Object instance = clazz.getDeclaredConstructor().newInstance();

		NodeList references = component.getElementsByTagName("reference");

		for (int i = 0; i < references.getLength(); i++) {
			Element reference = (Element)references.item(i);

			Field field = clazz.getDeclaredField(
				reference.getAttribute("field"));

			field.setAccessible(true);

			field.set(
				instance, _services.get(reference.getAttribute("interface")));
		}

		_call(instance, component.getAttribute("activate"));

		_components.put(instance, component.getAttribute("deactivate"));
	}

	public void addUser(
		long userId, long companyId, String fullName, String uuid) {

		Map<String, Object> values = new HashMap<>();

		values.put("getCompanyId", companyId);
		values.put("getFullName", fullName);
		values.put("getUserId", userId);
		values.put("getUuid", uuid);

		_users.put(
			userId,
			_proxy(
				User.class, (name, args) -> values.get(name),
				values.keySet(
				).toArray(
					new String[0]
				)));
	}

	public void stop() throws Exception {
		for (Map.Entry<Object, String> entry : _components.entrySet()) {
			_call(entry.getKey(), entry.getValue());
		}

		_components.clear();
	}

	private static void _call(Object instance, String methodName)
		throws Exception {

		Method method = instance.getClass().getDeclaredMethod(methodName);

		method.setAccessible(true);

		method.invoke(instance);
	}

	private static List<Object> _key(Object model) {
		BaseModel<?> baseModel = (BaseModel<?>)model;

		return Arrays.asList(
			baseModel.getModelClass(), baseModel.getPrimaryKeyObj());
	}

	@SuppressWarnings("unchecked")
	private static <T> T _proxy(
		Class<T> clazz, Handler handler, String... methodNames) {

		List<String> supportedMethodNames = Arrays.asList(methodNames);

		return (T)Proxy.newProxyInstance(
			clazz.getClassLoader(), new Class<?>[] {clazz},
			(proxy, method, args) -> {
				if (!supportedMethodNames.contains(method.getName())) {
					throw new UnsupportedOperationException(method.getName());
				}

				return handler.handle(method.getName(), args);
			});
	}

	private Portal() {
		Session session = _proxy(
			Session.class, this::_session, "delete", "get", "merge", "save");

		_services.put(
			CounterLocalService.class.getName(),
			_proxy(
				CounterLocalService.class,
				(name, args) -> _counters.merge((String)args[0], 1L, Long::sum),
				"increment"));
		// openSession hands out one shared session each time and closeSession does nothing here,
		// whereas the portal's SessionFactory opens a new session per call and closes it.
		_services.put(
			SessionFactory.class.getName(),
			_proxy(
				SessionFactory.class, (name, args) -> session, "closeSession",
				"openSession"));
		_services.put(
			UserLocalService.class.getName(),
			_proxy(
				UserLocalService.class, this::_user, "fetchUser",
				"getUserById"));
	}

	private DynamicQuery _dynamicQuery(Class<?> clazz) {
		List<Eq> eqs = new ArrayList<>();
		int[] limit = {QueryUtil.ALL_POS, QueryUtil.ALL_POS};
		Projection[] projection = new Projection[1];
		List<Sort> sorts = new ArrayList<>();
		DynamicQuery[] dynamicQuery = new DynamicQuery[1];

		// compile is accepted but ignored here, unlike Liferay's DynamicQuery, which binds itself
		// to the given session.
		dynamicQuery[0] = _proxy(
			DynamicQuery.class,
			(name, args) -> {
				if (name.equals("add")) {
					eqs.add((Eq)args[0]);
				}
				else if (name.equals("addOrder")) {
					sorts.add((Sort)args[0]);
				}
				else if (name.equals("list")) {
					return _list(clazz, eqs, sorts, limit, projection[0]);
				}
				else if (name.equals("setLimit")) {
					limit[0] = (int)args[0];
					limit[1] = (int)args[1];
				}
				else if (name.equals("setProjection")) {
					projection[0] = (Projection)args[0];
				}

				return dynamicQuery[0];
			},
			"add", "addOrder", "compile", "list", "setLimit", "setProjection");

		return dynamicQuery[0];
	}

	@SuppressWarnings("unchecked")
	private List<Object> _list(
		Class<?> clazz, List<Eq> eqs, List<Sort> sorts, int[] limit,
		Projection projection) {

		List<Object> models = new ArrayList<>();

		for (BaseModel<?> model : _entities.values()) {
			if (clazz.isInstance(model) && _matches(model, eqs)) {
				models.add(model.clone());
			}
		}

		// Any projection yields the row count here; in Liferay other projections, such as a
		// property projection, return column values.
		if (projection != null) {
			return Arrays.asList((long)models.size());
		}

		Comparator<Object> comparator = (model1, model2) -> 0;

		for (Sort sort : sorts) {
			Comparator<Comparable<Object>> order = Comparator.naturalOrder();

			comparator = comparator.thenComparing(
				model -> (Comparable<Object>)
					((BaseModel<?>)model).getModelAttributes().get(sort._name),
				sort._ascending ? order : order.reversed());
		}

		models.sort(comparator);

		if (limit[0] == QueryUtil.ALL_POS) {
			return models;
		}

		return new ArrayList<>(
			models.subList(
				Math.min(limit[0], models.size()),
				Math.min(limit[1], models.size())));
	}

	private boolean _matches(BaseModel<?> model, List<Eq> eqs) {
		Map<String, Object> attributes = model.getModelAttributes();

		for (Eq eq : eqs) {
			if (!Objects.equals(attributes.get(eq._propertyName), eq._value)) {
				return false;
			}
		}

		return true;
	}

	private Object _session(String name, Object[] args) {
		if (name.equals("get")) {
			for (BaseModel<?> model : _entities.values()) {
				if (((Class<?>)args[0]).isInstance(model) &&
					model.getPrimaryKeyObj().equals(args[1])) {

					// get returns a copy here, so later changes to it are not stored until they
					// are merged; Hibernate returns the instance that the session manages.
					return model.clone();
				}
			}

			return null;
		}
		else if (name.equals("delete")) {
			return _entities.remove(_key(args[0]));
		}

		_entities.put(
			_key(args[0]), (BaseModel<?>)((BaseModel<?>)args[0]).clone());

		// merge returns its own argument here, while Hibernate's merge returns the session-managed
		// instance, which can be a different object.
		return args[0];
	}

	private User _user(String name, Object[] args) throws Exception {
		User user = _users.get(args[0]);

		if (name.equals("getUserById") && (user == null)) {
			throw new NoSuchUserException(
				"No User exists with the primary key " + args[0]);
		}

		return user;
	}

	private final Map<Object, String> _components = new LinkedHashMap<>();
	private final Map<String, Long> _counters = new HashMap<>();
	private final Map<List<Object>, BaseModel<?>> _entities =
		new LinkedHashMap<>();
	private final Map<String, Object> _services = new HashMap<>();
	private final Map<Object, User> _users = new HashMap<>();

	private interface Handler {

		public Object handle(String name, Object[] args) throws Exception;

	}

	private static class Eq implements Criterion {

		private Eq(String propertyName, Object value) {
			_propertyName = propertyName;
			_value = value;
		}

		private final String _propertyName;
		private final Object _value;

	}

	private static class Sort implements Order {

		private Sort(String name, boolean ascending) {
			_name = name;
			_ascending = ascending;
		}

		private final boolean _ascending;
		private final String _name;

	}

}

// Part of the stand-in backend (see FoodServer): car requests for paid orders. A driver taking or
// finishing one has no call in the app: tests set Status and the driver's fields on this state.
package com.cynonor.food.server;

import java.util.ArrayList;
import java.util.List;

public class Cars {

	/** A car request, with the keys of the app's CallReturn and BookCarListBean. */
	public static class Car {
		public String Id;
		public int OrderId, CustomerId, Number, CarNumber;
		/** 0 dispatching, 1 taken by a driver, 2 cancelled, 3 done */
		public int Status;
		public String Name, MobilePhone, Destination, Remark, DriverName, DriverMobilePhone, DriverLicense;
		/** the pick-up: the address of the order's shop */
		public String Address;
		/** yyyy-MM-dd HH:mm:ss; ArrivalTime stays null until a driver takes the request */
		public String RideTime, CreateTime, ArrivalTime;
	}

	public final List<Car> cars = new ArrayList<>();

	Cars(FoodServer server) {
		server.route("callCar", call -> {
			Accounts.Customer c = call.user();
			Orders.Order o = server.orders.order(c, call.num("OrderId", 0));
			if (o.Status != 1) {
				throw new FoodServer.Fail(3, "支付完成后才可预约叫车");
			}
			Car car = new Car();
			car.Id = String.valueOf(cars.size() + 1);
			car.OrderId = o.Id;
			car.CustomerId = c.Id;
			car.Name = call.str("Name");
			car.MobilePhone = call.str("MobilePhone");
			car.Number = call.num("Number", 1);
			car.CarNumber = call.num("CarNumber", 1);
			car.RideTime = FoodServer.time(Long.parseLong(call.str("RideTime")) * 1000);
			car.Destination = call.str("Destination");
			car.Remark = call.str("Remark");
			car.Address = o.Tenant.Address;
			car.CreateTime = FoodServer.now();
			cars.add(car);
			return car;
		});
		server.route("callCars", call -> {
			Accounts.Customer c = call.user();
			List<Car> mine = new ArrayList<>();
			for (Car car : cars) {
				if (car.CustomerId == c.Id) {
					mine.add(0, car);
				}
			}
			return call.page(mine);
		});
		server.route("getcallCar", call -> car(call.user(), call.str("Id")));
		server.route("getCannelCar", call -> {
			Car car = car(call.user(), call.str("Id"));
			if (car.Status != 0) {
				throw new FoodServer.Fail(3, "只能取消派单中的叫车");
			}
			car.Status = 2;
			call.message = "取消成功";
			return car;
		});
	}

	/** The user's car request with this Id. */
	private Car car(Accounts.Customer c, String id) {
		for (Car car : cars) {
			if (car.Id.equals(id) && car.CustomerId == c.Id) {
				return car;
			}
		}
		throw new FoodServer.Fail(2, "叫车记录不存在");
	}
}

package college;

/** Stand-in calls of the 课程表. */
class CourseRoutes {

    static void register(final CollegeServer server) {
    }
}

package college;

/** Stand-in calls of the 讲师. */
class TeacherRoutes {

    static void register(final CollegeServer server) {
    }
}
